package talkservice

import media.ContentInfo

/** A chat message as the talk server sends and receives it (the chat processors fill it in). */
class Message {
    /** The id the server gave the message. */
    @JvmField var id: String? = null

    /** The chat the message was sent to. */
    @JvmField var to: String? = null

    @JvmField var text: String? = null

    /** The preview of the message's content, synced from the server when it is received. */
    @JvmField var contentPreview: ContentInfo.ImageInfo? = null
}
