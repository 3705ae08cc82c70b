package grouplog

import analytics.TrackingEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupTracking
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * Logs a profile pick in the individual-setting dropdown; the click shares its page with the
 * dropdown's view event.
 */
suspend fun CreateNewGroupViewModel.logProfileSelectionClickEvent() {
    val tracker = eventTracker
    // The counts are read at call time, so they reflect the selection as it stands when logging.
    val params = mapOf(
        CreateNewGroupTracking.Param.USER_AMOUNT to selectedUserCount().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_AMOUNT to countSubprofiles().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString(),
    ) + logParamsProvider.getCommonParams().asParamMap()
    tracker.sender.send(
        TrackingEvent.Click(
            screen = CreateNewGroupTracking.SCREEN,
            page = CreateNewGroupTracking.Target.INDIVIDUAL_SETTING_DROPDOWN,
            actionType = CreateNewGroupTracking.Action.SELECT_PROFILE,
            params = params
        )
    )
}
