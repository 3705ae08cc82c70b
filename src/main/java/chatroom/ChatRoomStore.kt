package chatroom

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import servicechat.ServiceChatInfo

/** The chat rooms of the chat database, in the chat table: one row a chat id. */
class ChatRoomStore(private val database: SQLiteDatabase) {

    class Entry(@JvmField val chatId: String, @JvmField val name: String?, @JvmField val createdTime: Long)

    fun get(chatId: String): Entry? =
        database.query("chat", null, "chat_id = ?", arrayOf(chatId), null, null, null).use {
            if (!it.moveToFirst()) return null
            Entry(chatId, it.getString(it.getColumnIndexOrThrow("name")), it.getLong(it.getColumnIndexOrThrow("created_time")))
        }

    /** Stores [entry] unless its chat is stored already; true when it was stored. */
    fun insertIfAbsent(entry: Entry): Boolean {
        val values = ContentValues().apply {
            put("chat_id", entry.chatId)
            put("name", entry.name)
            put("created_time", entry.createdTime)
        }
        return database.insertWithOnConflict("chat", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1L
    }

    /** The entry of [entry]'s chat, which is stored first if absent; on the IO dispatcher. */
    suspend fun getOrInsert(entry: Entry): Entry = withContext(Dispatchers.IO) {
        if (insertIfAbsent(entry)) entry else get(entry.chatId)!!
    }

    /** Deletes the chat and its messages; true when the chat was stored. */
    fun delete(chatId: String): Boolean {
        database.delete("chat_history", "chat_id = ?", arrayOf(chatId))
        return database.delete("chat", "chat_id = ?", arrayOf(chatId)) > 0
    }

    /** The service chat's info, or null when its chat is not stored. */
    fun getServiceChatInfo(chatId: String): ServiceChatInfo? =
        database.query("chat", arrayOf("notification_text"), "chat_id = ?", arrayOf(chatId), null, null, null).use {
            if (it.moveToFirst()) ServiceChatInfo(chatId, it.getString(0)) else null
        }

    fun updateServiceChatInfo(info: ServiceChatInfo) =
        database.update("chat", ContentValues().apply { put("notification_text", info.notificationText) }, "chat_id = ?", arrayOf(info.chatId))
}
