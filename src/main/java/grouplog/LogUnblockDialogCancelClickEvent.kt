/*
 * Sends one click log for the cancel button of the unblock-friends dialog, with user and
 * subprofile counts and the common parameters in one string map.
 */
package grouplog

import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel
import logevent.LogEvent

/** Logs a click on the cancel button of the unblock-friends dialog. */
public suspend fun CreateNewGroupViewModel.logUnblockDialogCancelClickEvent() {
  val userCount = getUserCount()
  val subprofileCount = getSubprofileCount()
  val extras = params.fetchCommonParams()
  // Unlike the dialog's view log, this map has no subprofile setting status.
  val map = buildMap {
    put(CreateNewGroupLog.Param.USER_AMOUNT, userCount.toString())
    put(CreateNewGroupLog.Param.SUBPROFILE_AMOUNT, subprofileCount.toString())
    putAll(extras.toParamMap())
  }
  eventLogger.tracker.send(
    LogEvent.Click(
      CreateNewGroupLog.screen,
      CreateNewGroupLog.Target.BLOCKFRIENDS_SETTING_POPUP,
      CreateNewGroupLog.Action.CANCEL,
      map = map
    )
  )
}
