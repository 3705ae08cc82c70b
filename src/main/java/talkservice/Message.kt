package talkservice

import thrift.Content

/** A chat message as the talk server sends and receives it: [id] is the server's, [to] the chat's. */
class Message {
    @JvmField var id: String? = null
    @JvmField var to = ""
    @JvmField var text: String? = null
    @JvmField var contentType = Content.NONE

    /** Stored as the message's metadata (chatdata.OperationData). */
    @JvmField val contentMetadata = HashMap<String, String>()
}
