package grouplog

import analytics.TrackingEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupTracking
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * Cancel and confirm on the individual-setting popup differ only in action type, so both carry
 * matching params.
 */
suspend fun CreateNewGroupViewModel.logConfirmationDialogCancelClickEvent() {
    val tracker = eventTracker
    // Counts go out as strings, and common params replace any of them on a shared key.
    val params = mapOf(
        CreateNewGroupTracking.Param.USER_AMOUNT to selectedUserCount().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_AMOUNT to countSubprofiles().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString(),
    ) + logParamsProvider.getCommonParams().asParamMap()
    tracker.sender.send(
        TrackingEvent.Click(
            screen = CreateNewGroupTracking.SCREEN,
            page = CreateNewGroupTracking.Target.INDIVIDUAL_SETTING_POPUP,
            actionType = CreateNewGroupTracking.Action.CANCEL,
            params = params
        )
    )
}
