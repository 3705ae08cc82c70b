/*
 * Tests what received messages, profile updates, service chat texts and payment events leave in
 * the database, the profile and the notifications, and that failed server calls leave nothing
 * behind. messages() joins each chat_history row's chat id, server id, text and preview fields
 * with spaces, skipping NULLs, and separates rows with semicolons. It gives null when the table is
 * empty.
 */
package app.talravex.impl

import android.app.Notification
import android.app.NotificationManager
import android.database.DatabaseUtils
import chatroom.ChatRoomStore
import jp.quatenex.line.androie.LineApplication
import kotlinx.coroutines.runBlocking
import media.ContentInfo
import notification.NotificationId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import processing.OperationProcessor.Outcome
import profilefield.ProfileField.DISPLAY_NAME
import talkserver.TalkServer
import talkservice.Message
import talkservice.Operation
import talkservice.OperationType

/** Each job starts from an operation put on the talk server and the push that follows it. */
@RunWith(RobolectricTestRunner::class)
class ChatReceivingTest {
    private val app = RuntimeEnvironment.getApplication() as LineApplication
    private val server = TalkServer.start()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun operation(type: OperationType, more: Operation.() -> Unit) = Operation(type).apply(more)

    /**
     * Always message m1 to chat c1, so receiving twice targets the same message.
     */
    private fun received(text: String) = operation(OperationType.RECEIVE_MESSAGE) { message = Message().apply { id = "m1"; to = "c1"; this.text = text } }

    private fun messages(): String? = DatabaseUtils.stringForQuery(
        app.chatDatabase.sqliteDatabase,
        "SELECT group_concat(concat_ws(' ', chat_id, server_id, text, preview_url, preview_width), ';') FROM chat_history",
        null,
    )

    private fun serviceChatText(text: String) =
        operation(OperationType.UPDATE_SERVICE_CHAT_NOTIFICATION_TEXT) { chatId = "s1"; param1 = "Pay"; param3 = text }

    @Test
    fun receivedMessageIsStoredThenUpdatedWithItsContentSynced() {
        server.addOperation(received("hi"))
        // No preview yet, since the server has no content stored for m1.
        assertEquals("c1 m1 hi", messages())
        server.messageContents["m1"] = ContentInfo.ImageInfo("https://obs/m1", ContentInfo.Dimensions(40, 30))
        // The same message id again rewrites its one row, which now carries the preview URL and
        // width synced from the server.
        server.addOperation(received("hi again"))
        assertEquals("c1 m1 hi again https://obs/m1 40", messages())
    }

    @Test
    fun defaultAndMultiProfileUpdatesReachTheStoredProfile() {
        // A null profile name updates the default profile; a named one fills that sub-profile's
        // field map.
        server.updateProfile(null, "DISPLAY_NAME", "Aki")
        server.updateProfile("work", "DISPLAY_NAME", "Aki at work")
        assertEquals("Aki", app.myProfile.fields[DISPLAY_NAME])
        assertEquals(mapOf(DISPLAY_NAME to "Aki at work"), app.myProfile.subProfiles["work"])
    }

    @Test
    fun serviceChatNotificationTextIsStoredAndShown() {
        app.chatDatabase.chatRoomStore.insertIfAbsent(ChatRoomStore.Entry("s1", "Pay", 0))
        // Chat s1 must be stored first; the text is saved on its service chat info and shown under
        // the SERVICE_CHAT notification id.
        server.addOperation(serviceChatText("Paid 5"))
        assertEquals("Paid 5", app.chatDatabase.chatRoomStore.getServiceChatInfo("s1")!!.notificationText)
        val extras = notifications.getNotification(NotificationId.SERVICE_CHAT.primaryId).extras
        assertEquals("Pay: Paid 5", "${extras.getCharSequence(Notification.EXTRA_TITLE)}: ${extras.getCharSequence(Notification.EXTRA_TEXT)}")
    }

    @Test
    fun paymentEventSavesItsAuthenticationSession() {
        server.addOperation(operation(OperationType.NOTIFIED_PAYMENT_EVENT) { param1 = "tx1"; param3 = "session-1" })
        // Sessions are kept by the transaction id in param1.
        assertEquals("session-1", NotifiedPaymentEventProcessor.authenticationSessions["tx1"])
    }

    @Test
    fun serviceChatThatIsNotStoredIsNotShown() = runBlocking {
        // With no stored chat s1 the processor does not complete, saves no info and posts nothing.
        assertEquals(false, (app.operationDispatcher.dispatch(serviceChatText("Paid 5")) as Outcome.Done).completed)
        assertNull(app.chatDatabase.chatRoomStore.getServiceChatInfo("s1"))
        assertEquals(0, notifications.size())
    }

    @Test
    fun failedFetchesStoreNothingAndFailWithTheServerOrNetworkErrorType() = runBlocking {
        val operations = listOf(received("hi"), operation(OperationType.UPDATE_PROFILE) {}, operation(OperationType.UPDATE_PROFILE) { param3 = "work" })
        server.suspended = true
        // A suspended server gives SERVER errors and a stopped one gives NETWORK errors, for the
        // message and for both the default and the work profile update.
        operations.forEach { assertEquals(Outcome.ErrorType.SERVER, (app.operationDispatcher.dispatch(it) as Outcome.Failed).errorType) }
        server.stop()
        operations.forEach { assertEquals(Outcome.ErrorType.NETWORK, (app.operationDispatcher.dispatch(it) as Outcome.Failed).errorType) }
        assertNull(messages())
        // Merging both maps checks that neither default fields nor sub-profiles were written.
        assertEquals(emptyMap<Any, Any>(), app.myProfile.fields + app.myProfile.subProfiles)
    }
}
