package com.linecorp.square.chat

/** Tells square chat ids apart by their prefix. */
object SquareChatUtils {
    private const val BOT_CHAT_PREFIX = "sb"
    private const val GROUP_MEMBER_CHAT_PREFIX = "sm"

    /** Whether [chatId] is the chat of a square bot. */
    fun isBotChat(chatId: String): Boolean = chatId.startsWith(BOT_CHAT_PREFIX)

    /** Whether [chatId] is the chat of a square group member. */
    fun isGroupMemberChat(chatId: String): Boolean = chatId.startsWith(GROUP_MEMBER_CHAT_PREFIX)
}
