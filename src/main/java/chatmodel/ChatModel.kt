package chatmodel

import chatdata.MessageData
import media.ContentInfo

/** Finds one message row of the chat database: by its row id, or by the id the server gave it. */
sealed class ChatKey(internal val column: String, internal val value: String) {
    class ById(id: Long) : ChatKey("id", id.toString())

    class ByServerId(serverId: String) : ChatKey("server_id", serverId)
}

sealed class ChatContent {
    class Preview(@JvmField val info: ContentInfo.ImageInfo) : ChatContent()
}

/** One message row: [content] is null unless the message shows a preview. */
class ChatRecord(
    @JvmField val id: Long,
    @JvmField val chatId: String,
    @JvmField val content: ChatContent?,
    @JvmField val messageData: MessageData?,
)
