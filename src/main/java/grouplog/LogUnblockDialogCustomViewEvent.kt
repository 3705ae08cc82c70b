/*
 * Sends one view log when the unblock-friends dialog is shown, with user and subprofile counts,
 * the subprofile setting flag and common parameters in one string map.
 */
package grouplog

import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel
import logevent.LogEvent
import logtype.CustomEvent

/** Logs that the unblock-friends dialog was shown. */
public suspend fun CreateNewGroupViewModel.logUnblockDialogCustomViewEvent() {
  val userCount = getUserCount()
  val subprofileCount = getSubprofileCount()
  val isSubProfileSettingEnabled = isSubProfileSettingEnabled()
  val extras = params.fetchCommonParams()
  val map = buildMap {
    put(CreateNewGroupLog.Param.USER_AMOUNT, userCount.toString())
    put(CreateNewGroupLog.Param.SUBPROFILE_AMOUNT, subprofileCount.toString())
    put(CreateNewGroupLog.Param.SUBPROFILE_SETTING_STATUS, isSubProfileSettingEnabled.toString())
    // This is added last, so any common parameter that shares a key with the entries above
    // replaces that value.
    putAll(extras.toParamMap())
  }
  eventLogger.tracker.send(
    LogEvent.Custom(
      CreateNewGroupLog.screen,
      CreateNewGroupLog.Target.BLOCKFRIENDS_SETTING_POPUP,
      CustomEvent.Type.VIEW,
      map
    )
  )
}
