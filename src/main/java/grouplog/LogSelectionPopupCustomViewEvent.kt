/*
 * Logs a view of the individual-setting dropdown as a custom event, carrying the counts, setting
 * status and common parameters.
 */
package grouplog

import logevent.LogEvent
import logtype.CustomEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

suspend fun CreateNewGroupViewModel.logSelectionPopupCustomViewEvent() {
    val map = mapOf(
        CreateNewGroupLog.Param.USER_AMOUNT to getUserCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_AMOUNT to getSubprofileCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS to isSubProfileSettingEnabled().toString(),
    ) + params.fetchCommonParams().toParamMap()
    // Uses Custom with type VIEW instead of Click with an action; its target is the same dropdown
    // target as the select-profile click.
    eventLogger.tracker.send(
        LogEvent.Custom(
            screen = CreateNewGroupLog.screen,
            target = CreateNewGroupLog.Target.INDIVIDUAL_SETTING_DROPDOWN,
            type = CustomEvent.Type.VIEW,
            map = map
        )
    )
}
