package talkservice

import media.ContentInfo
import thrift.Content

/** A chat message as the talk server sends and receives it: [id] is the server's, [to] the chat's. */
class Message {
    @JvmField var id: String? = null
    @JvmField var to = ""
    @JvmField var text: String? = null
    @JvmField var contentType = Content.NONE

    /** Stored as the message's metadata (chatdata.OperationData). */
    @JvmField val contentMetadata = HashMap<String, String>()

    /** The preview of the message's content, synced from the server when it is received. */
    @JvmField var contentPreview: ContentInfo.ImageInfo? = null
}
