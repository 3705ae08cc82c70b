/*
 * Tests the local side of sent messages and content: a chat is created on first use, a message id
 * is stored once, combination stickers get their local id back, square chats also reach the square
 * server, and chat background music changes add a system message. count() counts chat_history rows
 * that match a WHERE clause. stickerId() reads STICKER_ID from a message's JSON metadata.
 */
package app.talravex.impl

import android.database.DatabaseUtils
import jp.quatenex.line.androie.LineApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talkserver.TalkServer
import talkservice.Message
import talkservice.Operation
import talkservice.OperationType
import talkservice.OperationType.SEND_CONTENT
import talkservice.OperationType.SEND_MESSAGE
import thrift.Content

/** Each job starts from an operation put on the talk server and the push that follows it. */
@RunWith(RobolectricTestRunner::class)
class ChatSendingTest {
    private val app = RuntimeEnvironment.getApplication() as LineApplication
    private val server = TalkServer.start()

    /**
     * Every message carries the text "hi"; more() runs last, so it can add a content type or
     * metadata.
     */
    private fun send(type: OperationType, to: String, id: String?, more: Message.() -> Unit = {}) =
        server.addOperation(Operation(type).apply { message = Message().apply { this.to = to; this.id = id; text = "hi"; more() } })

    private fun count(where: String) = DatabaseUtils.queryNumEntries(app.chatDatabase.sqliteDatabase, "chat_history", where)

    private fun stickerId(id: String) = JSONObject(
        DatabaseUtils.stringForQuery(app.chatDatabase.sqliteDatabase, "SELECT metadata FROM chat_history WHERE server_id = ?", arrayOf(id)),
    ).getString("STICKER_ID")

    @Test
    fun messageToANewChatCreatesItAndIsStoredOnce() {
        send(SEND_MESSAGE, "c1", "m1")
        // A repeated server id adds no second row.
        send(SEND_MESSAGE, "c1", "m1")
        assertNotNull(app.chatDatabase.chatRoomStore.get("c1"))
        assertEquals(1, count("chat_id = 'c1' AND text = 'hi'"))
    }

    @Test
    fun combinationStickerGetsItsLocalIdBackOrKeepsItsOwn() {
        // The server maps combination cmb to local-5; any other combination id has no entry.
        server.combinationStickers["cmb"] = "local-5"
        fun sticker(id: String, combination: String) =
            send(SEND_MESSAGE, "c1", id) { contentMetadata += mapOf("STICKER_ID" to "srv", "COMBINATION_ID" to combination) }
        sticker("m1", "cmb")
        assertEquals("local-5", stickerId("m1"))
        sticker("m2", "unknown")
        assertEquals("srv", stickerId("m2"))
    }

    @Test
    fun squareChatMessageIsSentToTheSquareServerOnce() {
        // sb1 is handled as a square chat and c1 is not; sending sb1's message twice reaches the
        // square server once and the local table once.
        send(SEND_MESSAGE, "sb1", "m1")
        send(SEND_MESSAGE, "sb1", "m1")
        send(SEND_MESSAGE, "c1", "m2")
        assertEquals(listOf("m1"), app.squareServer.messages.values.flatten().map { it.id })
        assertEquals(1, count("chat_id = 'sb1'"))
    }

    @Test
    fun contentOfAContentTypeCreatesItsLocalMessage() {
        send(SEND_CONTENT, "c1", "m1") { contentType = Content.IMAGE }
        // With contentType left at NONE, no local message is made.
        send(SEND_CONTENT, "c2", "m2")
        assertEquals(1, count("chat_id = 'c1' AND content_type = 'IMAGE'"))
        assertEquals(0, count("chat_id = 'c2'"))
    }

    @Test
    fun bgmChangeOfEitherKindCreatesTheChatAndInsertsOneSystemMessage() {
        for (type in listOf(OperationType.NOTIFIED_UPDATE_CHATROOMBGM, OperationType.UPDATE_CHATROOMBGM)) {
            // param1 names the chat, and param3 becomes the system message's text.
            server.addOperation(Operation(type).apply { param1 = "g-$type"; param3 = "song" })
            assertNotNull(app.chatDatabase.chatRoomStore.get("g-$type"))
            assertEquals(1, count("chat_id = 'g-$type' AND content_type = 'CHAT_EVENT' AND text = 'song'"))
        }
    }
}
