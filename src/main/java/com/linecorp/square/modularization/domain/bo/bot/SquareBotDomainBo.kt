package com.linecorp.square.modularization.domain.bo.bot

import gl8.ChatHistoryUserData
import square.SquareServer
import java.util.concurrent.ConcurrentHashMap

/** The square bots; each one fetched from the square server is kept locally. */
class SquareBotDomainBo(private val server: SquareServer) {
    private val localBots = ConcurrentHashMap<String, ChatHistoryUserData>()

    /** The bot kept locally, else fetched from the server and kept; a failure stays in the Result. */
    fun getBot(botId: String): Result<ChatHistoryUserData> = runCatching {
        getLocalBot(botId) ?: ChatHistoryUserData(botId, server.getBotName(botId)).also { localBots[botId] = it }
    }

    /** The bot kept locally, or null. */
    fun getLocalBot(botId: String): ChatHistoryUserData? = localBots[botId]

    /** The bot kept locally or fetched, or null when it can't be had. */
    fun getBotOrNull(botId: String): ChatHistoryUserData? = getBot(botId).getOrNull()
}
