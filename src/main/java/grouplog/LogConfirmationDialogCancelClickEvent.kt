/*
 * Logs a cancel click on the individual-setting popup, carrying the user and subprofile counts and
 * the setting status as strings plus the common parameters.
 */
package grouplog

import logevent.LogEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

suspend fun CreateNewGroupViewModel.logConfirmationDialogCancelClickEvent() {
    // Common parameters are added last, so on a duplicate key their value replaces any of these
    // three.
    val map = mapOf(
        CreateNewGroupLog.Param.USER_AMOUNT to getUserCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_AMOUNT to getSubprofileCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS to isSubProfileSettingEnabled().toString(),
    ) + params.fetchCommonParams().toParamMap()
    eventLogger.tracker.send(
        LogEvent.Click(
            screen = CreateNewGroupLog.screen,
            target = CreateNewGroupLog.Target.INDIVIDUAL_SETTING_POPUP,
            action = CreateNewGroupLog.Action.CANCEL,
            map = map
        )
    )
}
