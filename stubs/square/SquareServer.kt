package square

import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the square server (GUIDE D5): an in-process server that holds the squares' bots and
 * group members by id and answers their profile lookups from what it holds.
 */
class SquareServer {
    private val bots = ConcurrentHashMap<String, String>()
    private val members = ConcurrentHashMap<String, String>()

    fun addBot(botId: String, displayName: String) {
        bots[botId] = displayName
    }

    fun addMember(memberId: String, displayName: String) {
        members[memberId] = displayName
    }

    /** The bot's display name; throws when the server holds no such bot. */
    fun getBotName(botId: String): String = bots[botId] ?: throw NoSuchElementException("no square bot $botId")

    /** The member's display name; throws when the server holds no such member. */
    fun getMemberName(memberId: String): String =
        members[memberId] ?: throw NoSuchElementException("no square member $memberId")
}
