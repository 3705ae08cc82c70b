/*
 * Stand-in for the square server: an in-process server that holds the squares' bots and
 * group members by id and answers their profile lookups from what it holds; keeps the messages sent to
 * each square chat.
 */
package square

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import talkservice.Message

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

    @JvmField val messages = ConcurrentHashMap<String, MutableList<Message>>()

    suspend fun sendMessage(chatId: String, message: Message) = withContext(Dispatchers.IO) {
        messages.getOrPut(chatId, ::CopyOnWriteArrayList).add(message)
    }
}
