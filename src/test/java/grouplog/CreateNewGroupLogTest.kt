/*
 * Checks the analytics events CreateNewGroupViewModel sends through CreateNewGroupLogger to an
 * EventTracker. From the expected maps: user_amount is the number of selected users,
 * subprofile_amount is how many are marked true, and subprofile_setting_status mirrors the flag.
 * The common params are merged in as well, and they win on shared keys. The second test changes
 * the state after setup to show these values are read when the event is sent.
 */
package grouplog

import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLog
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupLogger
import jp.quatenex.line.androie.activity.group.member.CreateNewGroupViewModel
import kotlinx.coroutines.runBlocking
import logevent.CommonLogParams
import logevent.EventTracker
import logevent.LogEvent
import logtype.CustomEvent.Type.VIEW
import org.junit.Assert.assertEquals
import org.junit.Test

class CreateNewGroupLogTest {

    private val tracker = EventTracker()
    private val viewModel = CreateNewGroupViewModel(CreateNewGroupLogger(tracker), CommonLogParams()).apply {
        // Three users with one marked true gives user_amount "3" and subprofile_amount "1".
        selectedUsers.putAll(mapOf("u1" to false, "u2" to true, "u3" to false))
        subProfileSettingEnabled = true
        params.values["referrer"] = "chat_list"
    }

    /**
     * Runs one log call, takes the one event it sent, and asserts nothing else was sent, which
     * leaves the tracker empty for the next call.
     */
    private fun sent(log: suspend (CreateNewGroupViewModel) -> Unit): LogEvent {
        runBlocking { log(viewModel) }
        return tracker.received.removeAt(0).also { assertEquals(0, tracker.received.size) }
    }

    @Test
    fun eachCallSendsItsEvent() {
        val counts = mapOf("user_amount" to "3", "subprofile_amount" to "1")
        val all = counts + ("subprofile_setting_status" to "true") + ("referrer" to "chat_list")
        // The upgrade promotion event carries a fixed lyp_target instead of
        // subprofile_setting_status.
        val lyp = counts + ("lyp_target" to "subprofile_lyp_popup") + ("referrer" to "chat_list")
        val screen = CreateNewGroupLog.screen
        fun click(target: String, action: String, map: Map<String, String> = all) = LogEvent.Click(screen, target, action, map)
        fun view(target: String, map: Map<String, String> = all) = LogEvent.Custom(screen, target, VIEW, map)
        val expected = listOf<Pair<suspend (CreateNewGroupViewModel) -> Unit, LogEvent>>(
            CreateNewGroupViewModel::logAddFriendToastCustomViewEvent to view("nonfriends_setting_toast"),
            CreateNewGroupViewModel::logSelectionPopupCustomViewEvent to view("individual_setting_dropdown"),
            CreateNewGroupViewModel::logConfirmationDialogCancelClickEvent to click("individual_setting_popup", "cancel"),
            CreateNewGroupViewModel::logConfirmationDialogConfirmClickEvent to click("individual_setting_popup", "ok"),
            CreateNewGroupViewModel::logProfileSelectionClickEvent to click("individual_setting_dropdown", "select_profile"),
            CreateNewGroupViewModel::logTooltipCustomViewEvent to view("individual_setting_tooltip"),
            CreateNewGroupViewModel::logTooltipCloseClickEvent to click("individual_setting_tooltip", "close"),
            CreateNewGroupViewModel::logUnblockDialogCustomViewEvent to view("blockfriends_setting_popup"),
            CreateNewGroupViewModel::logUnblockDialogCancelClickEvent to
                click("blockfriends_setting_popup", "cancel", counts + ("referrer" to "chat_list")),
            CreateNewGroupViewModel::logUpgradePromotionCustomViewEvent to view("lyp_entry_popup", lyp),
        )
        for ((log, event) in expected) assertEquals(event, sent(log))
    }

    @Test
    fun commonParamsOverrideSharedKeysAndCountsAreReadAtSendTime() {
        // The common params now define user_amount and lyp_target. The expected maps show "common"
        // replacing the computed count and the fixed lyp_target, and lyp_target also appearing on
        // the toast event.
        viewModel.params.values.putAll(mapOf("user_amount" to "common", "lyp_target" to "common"))
        // Adding a fourth user marked true raises subprofile_amount to "2". With the flag now off,
        // the toast reports "false", but user_amount stays "common".
        viewModel.selectedUsers["u4"] = true
        viewModel.subProfileSettingEnabled = false
        val expected = mapOf("user_amount" to "common", "subprofile_amount" to "2", "referrer" to "chat_list", "lyp_target" to "common")
        assertEquals(expected + ("subprofile_setting_status" to "false"),
            (sent(CreateNewGroupViewModel::logAddFriendToastCustomViewEvent) as LogEvent.Custom).map)
        assertEquals(expected,
            (sent(CreateNewGroupViewModel::logUpgradePromotionCustomViewEvent) as LogEvent.Custom).map)
    }
}
