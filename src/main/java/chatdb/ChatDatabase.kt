/*
 * Opens chat.db in the app's private storage, creates the chat_history message table and the chat
 * room table if they are absent, and gives that one SQLiteDatabase to the room store, the message
 * store and each message updater. MessageStore reads one message row by a ChatKey's column and
 * value. MessageUpdater writes send states, image sizes, merged metadata and new messages, and
 * merging metadata reads the row through the store first. MessageConverter turns a row's metadata
 * into a ChatMessage, and FileCache finds a message's cached file.
 */
package chatdb

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import cache.CacheKey
import chatdata.MessageData
import chatdata.OperationData
import chatmessage.ChatMessage
import chatmodel.ChatContent
import chatmodel.ChatKey
import chatmodel.ChatRecord
import chatroom.ChatRoomStore
import java.io.File
import media.ContentInfo
import org.json.JSONObject
import talkservice.Message

/** The chat database: the chat rooms, in chat, and the messages, in chat_history. */
class ChatDatabase(context: Context) {
    /**
     * Kotlin runs property initializers from top to bottom, so this field must come before
     * chatRoomStore and messageStore, which read it.
     */
    @JvmField val sqliteDatabase: SQLiteDatabase = context.openOrCreateDatabase("chat.db", Context.MODE_PRIVATE, null).apply {
        // server_id is UNIQUE, and insert's CONFLICT_IGNORE depends on that to skip a message
        // already stored. SQLite treats NULLs as distinct, so rows without a server id never
        // clash.
        execSQL(
            "CREATE TABLE IF NOT EXISTS chat_history (id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id TEXT NOT NULL, server_id TEXT UNIQUE, " +
                "preview_url TEXT, preview_width INTEGER, preview_height INTEGER, image_width INTEGER, image_height INTEGER, metadata TEXT, send_state TEXT, content_type TEXT, text TEXT)",
        )
        execSQL("CREATE TABLE IF NOT EXISTS chat (chat_id TEXT PRIMARY KEY, name TEXT, created_time INTEGER NOT NULL, notification_text TEXT)")
    }

    @JvmField val chatRoomStore = ChatRoomStore(sqliteDatabase)

    @JvmField val messageStore = MessageStore(sqliteDatabase)

    /** Writes to the messages, in the caller's transaction. */
    fun messageUpdater() = MessageUpdater(sqliteDatabase, messageStore)
}

class MessageStore(private val database: SQLiteDatabase) {
    /**
     * The column name is put into the SQL text and the value is bound. A lookup by id or by
     * server_id matches at most one row.
     */
    fun get(key: ChatKey): ChatRecord? =
        database.query("chat_history", null, "${key.column} = ?", arrayOf(key.value), null, null, null).use {
            // When no row matches, the result is null, and use still closes the cursor.
            if (!it.moveToFirst()) return null
            fun text(column: String) = it.getString(it.getColumnIndexOrThrow(column))
            fun number(column: String) = it.getInt(it.getColumnIndexOrThrow(column))
            // A null preview_url leaves content null, and the preview's width and height are read
            // only when a URL is present.
            val preview = text("preview_url")?.let { url ->
                ChatContent.Preview(ContentInfo.ImageInfo(url, ContentInfo.Dimensions(number("preview_width"), number("preview_height"))))
            }
            ChatRecord(it.getLong(it.getColumnIndexOrThrow("id")), text("chat_id"), preview, MessageData(text("metadata")))
        }
}

class MessageUpdater(private val database: SQLiteDatabase, private val store: MessageStore) {
    /** [caller] names the class that changed the state. */
    fun updateSendState(state: SendState, caller: Class<*>) =
        update(ChatKey.ById(state.messageId), ContentValues().apply { put("send_state", state.javaClass.simpleName) })

    fun updateImageSize(key: ChatKey.ById, width: Int, height: Int) =
        update(key, ContentValues().apply { put("image_width", width); put("image_height", height) })

    /** Adds [data]'s values to the message's metadata. */
    fun updateMetadata(key: ChatKey.ById, data: OperationData) {
        // With no row or null metadata, the merge starts from an empty object, because
        // OperationData parses null as {}.
        val metadata = OperationData(store.get(key)?.messageData?.metadata)
        // Each key in data overwrites the same key in the stored metadata, and the other stored
        // keys remain. For example, stored {STICKER_PACKAGE_ID:1, STICKER_PACKAGE_VERSION:2}
        // merged with {STICKER_PACKAGE_VERSION:5} is written back as {STICKER_PACKAGE_ID:1,
        // STICKER_PACKAGE_VERSION:5}.
        data.values.keys().forEach { metadata.values.put(it, data.values.get(it)) }
        update(key, ContentValues().apply { put("metadata", metadata.toString()) })
    }

    /** Stores [message] unless one of its server id is stored; its row id, or -1. */
    fun insert(message: Message): Long {
        val values = ContentValues().apply {
            put("chat_id", message.to)
            put("server_id", message.id)
            put("content_type", message.contentType.name)
            put("text", message.text)
            put("metadata", JSONObject(message.contentMetadata as Map<*, *>).toString())
        }
        // With CONFLICT_IGNORE, a message whose server_id is already stored inserts nothing, and
        // the call returns -1.
        return database.insertWithOnConflict("chat_history", null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * Returns the number of rows changed, which is 0 when the key matches nothing.
     */
    private fun update(key: ChatKey, values: ContentValues) = database.update("chat_history", values, "${key.column} = ?", arrayOf(key.value))
}

/**
 * updateSendState stores the subclass's simple name, Retry or Failed, as the send_state text.
 */
sealed class SendState(@JvmField val messageId: Long) {
    class Retry(messageId: Long) : SendState(messageId)

    class Failed(messageId: Long) : SendState(messageId)
}

object MessageConverter {
    /**
     * Null metadata gives a ChatMessage with null metadata, not an empty OperationData.
     */
    @JvmStatic fun convert(data: MessageData) = ChatMessage(data.metadata?.let(::OperationData))
}

/** Files kept for the messages, such as preview thumbnails. */
class FileCache(directory: File) {
    @JvmField val store = Store(directory)

    class Store(private val directory: File) {
        // Returns null when no file by that name exists in the directory.
        fun find(key: CacheKey) = File(directory, key.fileName).takeIf(File::exists)
    }
}
