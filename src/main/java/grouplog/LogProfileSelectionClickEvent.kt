/*
 * Builds the counts, setting status and common parameters into one map and sends a select-profile
 * click to the tracker.
 */
package grouplog

import logevent.LogEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * Logs a profile pick in the individual-setting dropdown; the click shares its target with the
 * dropdown's view event.
 */
suspend fun CreateNewGroupViewModel.logProfileSelectionClickEvent() {
    // Counts become decimal strings, so a user count of 3 is sent as "3"; with Kotlin map plus,
    // common parameters replace any clashing key.
    val map = mapOf(
        CreateNewGroupLog.Param.USER_AMOUNT to getUserCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_AMOUNT to getSubprofileCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS to isSubProfileSettingEnabled().toString(),
    ) + params.fetchCommonParams().toParamMap()
    eventLogger.tracker.send(
        LogEvent.Click(
            screen = CreateNewGroupLog.screen,
            target = CreateNewGroupLog.Target.INDIVIDUAL_SETTING_DROPDOWN,
            action = CreateNewGroupLog.Action.SELECT_PROFILE,
            map = map
        )
    )
}
