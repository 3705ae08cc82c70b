package grouplog

import analytics.TrackingEvent
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupTracking
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel

/**
 * This mirrors the cancel logger with the OK action, so keep their params in step.
 */
suspend fun CreateNewGroupViewModel.logConfirmationDialogConfirmClickEvent() {
    val tracker = eventTracker
    // Map plus keeps the right-hand value for duplicate keys, so common params take precedence
    // here.
    val params = mapOf(
        CreateNewGroupTracking.Param.USER_AMOUNT to selectedUserCount().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_AMOUNT to countSubprofiles().toString(),
        CreateNewGroupTracking.Param.SUBPROFILE_SETTING_STATUS to isSubprofileSettingEnabled().toString(),
    ) + logParamsProvider.getCommonParams().asParamMap()
    tracker.sender.send(
        TrackingEvent.Click(
            screen = CreateNewGroupTracking.SCREEN,
            page = CreateNewGroupTracking.Target.INDIVIDUAL_SETTING_POPUP,
            actionType = CreateNewGroupTracking.Action.OK,
            params = params
        )
    )
}
