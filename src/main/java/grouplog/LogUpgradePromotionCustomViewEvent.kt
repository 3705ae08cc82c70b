/*
 * Sends one view log when the upgrade promotion popup is shown, with user and subprofile counts, a
 * fixed popup target value and common parameters in one string map.
 */
package grouplog

import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel
import logevent.LogEvent
import logtype.CustomEvent

/** Logs that the upgrade promotion popup was shown. */
public suspend fun CreateNewGroupViewModel.logUpgradePromotionCustomViewEvent() {
  val userCount = getUserCount()
  val subprofileCount = getSubprofileCount()
  val extras = params.fetchCommonParams()
  val map = buildMap {
    put(CreateNewGroupLog.Param.USER_AMOUNT, userCount.toString())
    put(CreateNewGroupLog.Param.SUBPROFILE_AMOUNT, subprofileCount.toString())
    // A constant names which popup this is, so this value never depends on view model state.
    put(CreateNewGroupLog.Param.LYP_TARGET, CreateNewGroupLog.LypTarget.SUBPROFILE_LYP_POPUP.logValue)
    putAll(extras.toParamMap())
  }
  eventLogger.tracker.send(
    LogEvent.Custom(
      CreateNewGroupLog.screen,
      CreateNewGroupLog.Target.LYP_ENTRY_POPUP,
      CustomEvent.Type.VIEW,
      map
    )
  )
}
