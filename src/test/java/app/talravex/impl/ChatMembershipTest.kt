/*
 * Tests the processors that add, name, notify about and delete chats, judging them by the local
 * chat table and posted notifications. chats() gives the table as id=name pairs sorted by id, or
 * null when it is empty. chat(id) adds a room named after the id in upper case, which the expected
 * strings rely on.
 */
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
import talkservice.OperationType.NOTIFIED_INVITE_INTO_CHAT
import talkservice.OperationType.NOTIFIED_REGISTER_USER
import talkservice.OperationType.SEND_CHAT_REMOVED

/** Each job starts from an operation on the talk server and its push; error paths are also dispatched directly. */
@RunWith(RobolectricTestRunner::class)
class ChatMembershipTest {
    private val app = RuntimeEnvironment.getApplication() as LineApplication
    private val server = TalkServer.start()
    private val db get() = app.chatDatabase.sqliteDatabase

    private fun op(type: OperationType, chatId: String?, param1: String? = null, param3: String? = null, silent: Boolean = false) =
        Operation(type).also { it.chatId = chatId; it.param1 = param1; it.param3 = param3; it.silent = silent }

    /**
     * Only a Done outcome is expected; a Failed one makes the cast throw and the test fail.
     */
    private suspend fun completed(operation: Operation) = (app.operationDispatcher.dispatch(operation) as Outcome.Done).completed

    private fun chats() = DatabaseUtils.stringForQuery(db, "SELECT group_concat(chat_id || '=' || name) FROM (SELECT * FROM chat ORDER BY chat_id)", null)

    private fun chat(chatId: String) = app.chatDatabase.chatRoomStore.insertIfAbsent(ChatRoomStore.Entry(chatId, chatId.uppercase(), 0))

    @Test
    fun registeredFriendIsSyncedOnRetryAndGetsAChatRoom() = runBlocking {
        server.users.putAll(mapOf("+1" to "Ann", "+2" to "Bo"))
        server.addOperation(op(NOTIFIED_REGISTER_USER, null, "+1"))
        assertEquals("r1=Ann", chats())
        server.suspended = true
        // The direct dispatch first meets the suspended server; yield lets it start, and it
        // completes only after the server resumes and the retry gets through.
        val retried = async { completed(op(NOTIFIED_REGISTER_USER, null, "+2")) }
        yield()
        server.suspended = false
        assertEquals(true, retried.await())
        // Both numbers end up in the server's address book, and each registered user gets a room
        // of its own.
        assertEquals(setOf("+1", "+2"), server.addressBook)
        assertEquals("r1=Ann,r2=Bo", chats())
        // A number the server has no user for does not complete.
        assertEquals(false, completed(op(NOTIFIED_REGISTER_USER, null, "+3")))
    }

    @Test
    fun invitationCreatesTheChatNamedAfterItOrItsInviter() {
        server.addOperation(op(NOTIFIED_INVITE_INTO_CHAT, "g1", "u1", "Group"))
        server.addOperation(op(NOTIFIED_INVITE_INTO_CHAT, "g2", "u1"))
        server.addOperation(op(NOTIFIED_INVITE_INTO_CHAT, "g1", "u2", "Other"))
        // A chat is named after the invitation's name, or after the inviter when there is none; a
        // later invitation into g1 does not rename it.
        assertEquals("g1=Group,g2=u1", chats())
    }

    @Test
    fun acceptedInvitationNotifiesAboutTheJoinedMemberOfAChatHere() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Chat a is not stored yet, so this posts nothing; the size check below covers both this
        // push and the silent one.
        server.addOperation(op(NOTIFIED_ACCEPT_CHAT_INVITATION, "a", "u1", "Ann"))
        chat("a")
        server.addOperation(op(NOTIFIED_ACCEPT_CHAT_INVITATION, "a", "u1", silent = true))
        assertEquals(0, notifications.size())
        server.addOperation(op(NOTIFIED_ACCEPT_CHAT_INVITATION, "a", "u1", "Ann"))
        // The text joins the param3 name with the chat's stored name, A.
        assertEquals("Ann joined A.", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun removedChatIsDeletedOnlyWhenTheServerNoLongerListsIt() = runBlocking {
        listOf("a", "b", "c").forEach(::chat)
        server.chats += "b"
        // Chat a is missing from the server's list and is deleted; b is still listed and stays.
        server.addOperation(op(SEND_CHAT_REMOVED, "a"))
        server.addOperation(op(SEND_CHAT_REMOVED, "b"))
        server.stop()
        // With the server stopped the check cannot be made, so c is kept and the outcome is not
        // completed.
        assertEquals(false, completed(op(SEND_CHAT_REMOVED, "c")))
        assertEquals("b=B,c=C", chats())
    }

    @Test
    fun leavingARoomDeletesItAndItsMessages() {
        listOf("a", "b").forEach { chat(it); db.insert("chat_history", null, ContentValues().apply { put("chat_id", it) }) }
        server.addOperation(op(OperationType.LEAVE_ROOM, "a"))
        assertEquals("b=B", chats())
        assertEquals("b", DatabaseUtils.stringForQuery(db, "SELECT group_concat(chat_id) FROM chat_history", null))
    }
}
