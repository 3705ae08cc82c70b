package grouplog

import analytics.TrackingEvent
import eventlog.EventLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupTracking
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * Records a view of the nonfriends toast with the same three counts the popup and dropdown events
 * send.
 */
suspend fun CreateNewGroupViewModel.logAddFriendToastCustomViewEvent() {
    val tracker = eventTracker
    // Common params come last in the merge, so any clashing key overrides the values above.
    val params = mapOf(
        CreateNewGroupTracking.Param.USER_AMOUNT to selectedUserCount().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_AMOUNT to countSubprofiles().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString(),
    ) + logParamsProvider.getCommonParams().asParamMap()
    tracker.sender.send(
        TrackingEvent.View(
            screen = CreateNewGroupTracking.SCREEN,
            page = CreateNewGroupTracking.Target.NONFRIENDS_SETTING_TOAST,
            sectionType = EventLog.Type.VIEW,
            params = params
        )
    )
}
