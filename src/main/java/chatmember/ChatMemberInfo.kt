package chatmember

/** A member of a chat, as an operation about the chat's membership names them. */
class ChatMemberInfo(@JvmField val chatId: String?, @JvmField val memberId: String?)
