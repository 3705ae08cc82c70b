/*
 * Stand-in for the LiveTalk server, in process: per live talk, members and roles, speaker
 * requests, invitation, events and subscriptions; per chat, its square. Requests run on IO; bad ones throw.
 */
package livetalkserver

import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveTalkServer {
    enum class Role { SPEAKER, LISTENER }

    class Square(val mid: String, val members: Set<String>)

    data class Event(val revision: Long, val type: String, val mid: String) : Serializable

    private class LiveTalk(val square: Square) {
        val roles = LinkedHashMap<String, Role>()
        val requests = HashSet<String>()
        val subscriptions = HashMap<String, Long>()
        val events = ArrayList<Event>()
        val invitationUrl = "https://livetalk.invalid/join/${UUID.randomUUID()}"
        val ticket = UUID.randomUUID().toString()

        fun log(type: String, mid: String) {
            events += Event(events.size + 1L, type, mid)
        }

        fun member(mid: String) = require(mid in roles)

        fun dropRequest(mid: String, type: String) {
            check(requests.remove(mid))
            log(type, mid)
        }

        fun remove(mid: String) {
            roles -= mid
            requests -= mid
            subscriptions -= mid
            log("KICK_OUT", mid)
        }
    }

    private val squares = HashMap<String, Square>()
    private val liveTalks = HashMap<String, LiveTalk>()

    fun openSquareChat(squareMid: String, chatMid: String, members: Set<String>) = synchronized(this) {
        squares[chatMid] = Square(squareMid, members)
    }

    fun startLiveTalk(chatMid: String, hostMid: String): String = synchronized(this) {
        val id = "livetalk-${liveTalks.size + 1}"
        liveTalks[id] = LiveTalk(squares.getValue(chatMid)).apply { roles[hostMid] = Role.SPEAKER }
        id
    }

    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { synchronized(this@LiveTalkServer, block) }

    private suspend fun <T> request(liveTalkId: String, handle: LiveTalk.() -> T): T =
        io { (liveTalks[liveTalkId] ?: throw NoSuchElementException("unknown live talk $liveTalkId")).handle() }

    suspend fun square(chatMid: String) = io { squares[chatMid] ?: throw NoSuchElementException("unknown chat $chatMid") }

    suspend fun join(liveTalkId: String, mid: String, requestToSpeak: Boolean, fromRevision: Long) = request(liveTalkId) {
        roles.putIfAbsent(mid, Role.LISTENER)
        subscriptions[mid] = fromRevision
        log("JOIN", mid)
        if (requestToSpeak && requests.add(mid)) log("REQUEST", mid)
    }

    suspend fun cancelRequest(liveTalkId: String, mid: String) = request(liveTalkId) { dropRequest(mid, "CANCEL") }

    suspend fun rejectRequest(liveTalkId: String, mid: String) = request(liveTalkId) { dropRequest(mid, "REJECT") }

    suspend fun changeRole(liveTalkId: String, mid: String, role: Role) = request(liveTalkId) {
        member(mid)
        requests -= mid
        log(role.name, mid)
        roles.put(mid, role) != role
    }

    suspend fun rejectSpeakers(liveTalkId: String, mids: List<String>) = request(liveTalkId) {
        for (mid in mids) {
            check(roles[mid] == Role.SPEAKER)
            roles[mid] = Role.LISTENER
            log("REJECT_SPEAKER", mid)
        }
    }

    suspend fun kickOut(liveTalkId: String, mid: String) = request(liveTalkId) { member(mid); remove(mid) }

    suspend fun kickOutNonMembers(liveTalkId: String) = request(liveTalkId) { roles.keys.filter { it !in square.members }.forEach { remove(it) } }

    suspend fun events(liveTalkId: String, mid: String, syncToken: String?, limit: Int) = request(liveTalkId) {
        val from = syncToken?.toLong() ?: subscriptions.getValue(mid)
        ArrayList(events.filter { it.revision > from }.take(limit))
    }

    suspend fun unsubscribe(liveTalkId: String, mid: String) = request(liveTalkId) { require(subscriptions.remove(mid) != null) }

    suspend fun invitationUrl(liveTalkId: String) = request(liveTalkId) { invitationUrl }

    suspend fun invitationTicket(liveTalkId: String, url: String) = request(liveTalkId) {
        require(url == invitationUrl)
        ticket
    }

    suspend fun speakers(liveTalkId: String) = request(liveTalkId) { roles.filterValues { it == Role.SPEAKER }.keys }
}
