/*
 * Logs an OK click on the individual-setting popup with the same counts, setting status and common
 * parameters as the cancel event, so the two differ only in their action.
 */
package grouplog

import logevent.LogEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

suspend fun CreateNewGroupViewModel.logConfirmationDialogConfirmClickEvent() {
    val map = mapOf(
        CreateNewGroupLog.Param.USER_AMOUNT to getUserCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_AMOUNT to getSubprofileCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS to isSubProfileSettingEnabled().toString(),
    ) + params.fetchCommonParams().toParamMap()
    // Sending starts only after the whole map is built from the current counts.
    eventLogger.tracker.send(
        LogEvent.Click(
            screen = CreateNewGroupLog.screen,
            target = CreateNewGroupLog.Target.INDIVIDUAL_SETTING_POPUP,
            action = CreateNewGroupLog.Action.OK,
            map = map
        )
    )
}
