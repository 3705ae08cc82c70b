package talkservice

/**
 * One entry of the talk server's operation log. The app fetches the entries after its last
 * revision when a push arrives and hands each to the processor registered for [operationType].
 */
class Operation(@JvmField val operationType: OperationType) {
    /** Position in the server's log, given by the server. */
    @JvmField var revision = 0L

    /** The reqSeq of the client request this operation answers, 0 for none. */
    @JvmField var reqSeq = 0

    @JvmField var param1: String? = null
    @JvmField var param3: String? = null

    /** The operation's own type code (for FAILED_SEND_MESSAGE, the StickerType value). */
    @JvmField var type: String? = null
    @JvmField var osType: String? = null
    @JvmField var chatId: String? = null

    /** Set by the server for operations that must not notify the user. */
    @JvmField var silent = false

    /** The message of a SEND_MESSAGE, SEND_CONTENT or RECEIVE_MESSAGE operation. */
    @JvmField var message: Message? = null
}
