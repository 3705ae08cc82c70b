package grouplog

import logevent.LogEvent
import logtype.CustomEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * Records a view of the nonfriends toast with the same counts and setting status that the popup
 * and dropdown events send.
 */
suspend fun CreateNewGroupViewModel.logAddFriendToastCustomViewEvent() {
    // Common params come last in the merge, so any clashing key overrides the values above.
    val map = mapOf(
        CreateNewGroupLog.Param.USER_AMOUNT to getUserCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_AMOUNT to getSubprofileCount().toString(),
        CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS to isSubProfileSettingEnabled().toString(),
    ) + params.fetchCommonParams().toParamMap()
    eventLogger.tracker.send(
        LogEvent.Custom(
            screen = CreateNewGroupLog.screen,
            target = CreateNewGroupLog.Target.NONFRIENDS_SETTING_TOAST,
            type = CustomEvent.Type.VIEW,
            map = map
        )
    )
}
