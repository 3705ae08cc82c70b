package grouplog

import analytics.TrackingEvent
import eventlog.EventLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupTracking
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * Logs the dropdown being shown as a view rather than a click, so no action type is given.
 */
suspend fun CreateNewGroupViewModel.logSelectionPopupCustomViewEvent() {
    val tracker = eventTracker
    // Common params are merged last and override any same-named key above.
    val params = mapOf(
        CreateNewGroupTracking.Param.USER_AMOUNT to selectedUserCount().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_AMOUNT to countSubprofiles().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString(),
    ) + logParamsProvider.getCommonParams().asParamMap()
    tracker.sender.send(
        TrackingEvent.View(
            screen = CreateNewGroupTracking.SCREEN,
            page = CreateNewGroupTracking.Target.INDIVIDUAL_SETTING_DROPDOWN,
            sectionType = EventLog.Type.VIEW,
            params = params
        )
    )
}
