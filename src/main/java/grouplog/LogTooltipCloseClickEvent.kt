/*
 * Sends one click log for the close button of the individual setting tooltip. The log carries the
 * user and subprofile counts, the subprofile setting flag and the common parameters, all in one
 * string map.
 */
package grouplog

import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel
import logevent.LogEvent

/** Logs a click on the close button of the individual setting tooltip. */
public suspend fun CreateNewGroupViewModel.logTooltipCloseClickEvent() {
  val userCount = getUserCount()
  val subprofileCount = getSubprofileCount()
  val isSubProfileSettingEnabled = isSubProfileSettingEnabled()
  val extras = params.fetchCommonParams()
  val map = buildMap {
    put(CreateNewGroupLog.Param.USER_AMOUNT, userCount.toString())
    put(CreateNewGroupLog.Param.SUBPROFILE_AMOUNT, subprofileCount.toString())
    put(CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS, isSubProfileSettingEnabled.toString())
    // Common parameters go in last, so a key they share with the entries above overwrites that
    // value.
    putAll(extras.toParamMap())
  }
  eventLogger.tracker.send(
    LogEvent.Click(
      CreateNewGroupLog.screen,
      CreateNewGroupLog.Target.INDIVIDUAL_SETTING_TOOLTIP,
      CreateNewGroupLog.Action.CLOSE,
      map = map
    )
  )
}
