package app.talravex.impl

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentValues
import android.database.DatabaseUtils
import chatroom.ChatRoomStore
import jp.quatenex.line.androie.LineApplication
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import processing.OperationProcessor.Outcome
import talkserver.TalkServer
import talkservice.Operation
import talkservice.OperationType
import talkservice.OperationType.NOTIFIED_ACCEPT_CHAT_INVITATION
import talkservice.OperationType.SEND_CHAT_REMOVED

/** Each job starts from an operation on the talk server and its push; error paths are dispatched directly. */
@RunWith(RobolectricTestRunner::class)
class ChatMembershipTest {
    private val app = RuntimeEnvironment.getApplication() as LineApplication
    private val server = TalkServer.start()
    private val db get() = app.chatDatabase.sqliteDatabase

    private fun operation(type: OperationType, chatId: String?, param1: String? = null, param3: String? = null) =
        Operation(type).apply { this.chatId = chatId; this.param1 = param1; this.param3 = param3 }

    private fun push(type: OperationType, chatId: String?, param1: String? = null, param3: String? = null) =
        server.addOperation(operation(type, chatId, param1, param3))

    private fun chats() = DatabaseUtils.stringForQuery(db, "SELECT group_concat(chat_id || '=' || name) FROM (SELECT * FROM chat ORDER BY chat_id)", null)

    private fun chat(chatId: String) = app.chatDatabase.chatRoomStore.insertIfAbsent(ChatRoomStore.Entry(chatId, chatId.uppercase(), 0))

    @Test
    fun registeredFriendIsSyncedOnRetryAndGetsAChatRoom() = runBlocking {
        server.users["+1"] = "Ann"
        push(OperationType.NOTIFIED_REGISTER_USER, null, "+1")
        assertEquals("r1=Ann", chats())
        server.users["+2"] = "Bo"
        server.suspended = true
        val outcome = async { app.operationDispatcher.dispatch(operation(OperationType.NOTIFIED_REGISTER_USER, null, "+2")) }
        yield()
        server.suspended = false
        assertEquals(true, (outcome.await() as Outcome.Done).completed)
        assertEquals(setOf("+1", "+2"), server.addressBook)
        assertEquals("r1=Ann,r2=Bo", chats())
        assertEquals(false, (app.operationDispatcher.dispatch(operation(OperationType.NOTIFIED_REGISTER_USER, null, "+3")) as Outcome.Done).completed)
    }

    @Test
    fun invitationCreatesTheChatNamedAfterItOrItsInviter() {
        push(OperationType.NOTIFIED_INVITE_INTO_CHAT, "g1", "u1", "Group")
        push(OperationType.NOTIFIED_INVITE_INTO_CHAT, "g2", "u1")
        push(OperationType.NOTIFIED_INVITE_INTO_CHAT, "g1", "u2", "Other")
        assertEquals("g1=Group,g2=u1", chats())
    }

    @Test
    fun acceptedInvitationNotifiesAboutTheJoinedMemberOfAChatHere() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        push(NOTIFIED_ACCEPT_CHAT_INVITATION, "a", "u1", "Ann")
        chat("a")
        server.addOperation(operation(NOTIFIED_ACCEPT_CHAT_INVITATION, "a", "u1").apply { silent = true })
        assertEquals(0, notifications.size())
        push(NOTIFIED_ACCEPT_CHAT_INVITATION, "a", "u1", "Ann")
        assertEquals("Ann joined A.", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun removedChatIsDeletedOnlyWhenTheServerNoLongerListsIt() = runBlocking {
        listOf("a", "b", "c").forEach(::chat)
        server.chats += "b"
        push(SEND_CHAT_REMOVED, "a")
        push(SEND_CHAT_REMOVED, "b")
        server.stop()
        assertEquals(false, (app.operationDispatcher.dispatch(operation(SEND_CHAT_REMOVED, "c")) as Outcome.Done).completed)
        assertEquals("b=B,c=C", chats())
    }

    @Test
    fun leavingARoomDeletesItAndItsMessages() {
        listOf("a", "b").forEach { chat(it); db.insert("chat_history", null, ContentValues().apply { put("chat_id", it) }) }
        push(OperationType.LEAVE_ROOM, "a")
        assertEquals("b=B", chats())
        assertEquals("b", DatabaseUtils.stringForQuery(db, "SELECT group_concat(chat_id) FROM chat_history", null))
    }
}
