/*
 * Sends one view log when the individual setting tooltip is shown, with user and subprofile
 * counts, the subprofile setting flag and common parameters in one string map.
 */
package grouplog

import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel
import logevent.LogEvent
import logtype.CustomEvent

/** Logs that the individual setting tooltip was shown. */
public suspend fun CreateNewGroupViewModel.logTooltipCustomViewEvent() {
  val userCount = getUserCount()
  val subprofileCount = getSubprofileCount()
  val isSubProfileSettingEnabled = isSubProfileSettingEnabled()
  val extras = params.fetchCommonParams()
  val map = buildMap {
    put(CreateNewGroupLog.Param.USER_AMOUNT, userCount.toString())
    put(CreateNewGroupLog.Param.SUBPROFILE_AMOUNT, subprofileCount.toString())
    // The boolean is logged as the text "true" or "false".
    put(CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS, isSubProfileSettingEnabled.toString())
    putAll(extras.toParamMap())
  }
  // A view type takes the place of the action that click logs carry.
  eventLogger.tracker.send(
    LogEvent.Custom(
      CreateNewGroupLog.screen,
      CreateNewGroupLog.Target.INDIVIDUAL_SETTING_TOOLTIP,
      CustomEvent.Type.VIEW,
      map
    )
  )
}
