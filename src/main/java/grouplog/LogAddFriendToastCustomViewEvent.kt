package grouplog

import logevent.LogEvent
import logtype.CustomEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * Records a view of the nonfriends toast with the same three counts the popup and dropdown events
 * send.
 */
suspend fun CreateNewGroupViewModel.logAddFriendToastCustomViewEvent() {
    val tracker = eventLogger
    // Common params come last in the merge, so any clashing key overrides the values above.
    val params = mapOf(
        CreateNewGroupLog.Param.USER_AMOUNT to getUserCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_AMOUNT to getSubprofileCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS to isSubProfileSettingEnabled().toString(),
    ) + params.fetchCommonParams().toParamMap()
    tracker.tracker.send(
        LogEvent.Custom(
            screen = CreateNewGroupLog.screen,
            target = CreateNewGroupLog.Target.NONFRIENDS_SETTING_TOAST,
            type = CustomEvent.Type.VIEW,
            map = params
        )
    )
}
