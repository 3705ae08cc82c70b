/*
 * Checks a chat-history user data provider built on a bot domain and a group member domain that
 * both read one in-process SquareServer. Three lookups are compared: the blocking getUserData, the
 * fetching getUserDataFromLocalOrNetwork, and getUserDataFromLocal, which is expected to answer
 * only for ids an earlier fetch stored, and not for x1 even once it is fetched.
 */
package rh8

import com.linecorp.square.modularization.domain.bo.bot.SquareBotDomainBo
import com.linecorp.square.modularization.domain.bo.group.SquareGroupMemberDomainBo
import gl8.ChatHistoryUserData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import square.SquareServer

class SquareChatHistoryUserDataProviderTest {

    /**
     * JUnit 4 builds a new instance for each test, so every test starts with a fresh server and a
     * provider that has nothing stored locally.
     */
    private val server = SquareServer().apply {
        addBot("sb1", "Weather bot")
        addMember("sm1", "Aki")
        addMember("x1", "Kai")
    }
    private val provider = SquareChatHistoryUserDataProviderImpl(SquareBotDomainBo(server), SquareGroupMemberDomainBo(server))
    private val users = listOf(ChatHistoryUserData("sb1", "Weather bot"), ChatHistoryUserData("sm1", "Aki"))

    @Test
    fun blockingLookupFetchesBotAndMember() = runBlocking<Unit> {
        for (user in users) assertEquals(user, provider.getUserData(user.id))
    }

    @Test
    fun blockingLookupRunsOffTheCallersThread() = runBlocking<Unit> {
        val lookupThreads = ArrayList<Thread>()
        // The server's members, held in a map that notes the thread of each lookup.
        SquareServer::class.java.getDeclaredField("members").apply { isAccessible = true }.set(server, object : ConcurrentHashMap<String, String>(mapOf("sm1" to "Aki")) {
            override fun get(key: String) = super.get(key).also { lookupThreads += Thread.currentThread() }
        })
        assertEquals(users[1], provider.getUserData("sm1"))
        // Because single() throws unless the list holds exactly one thread, this also checks that
        // the member map was read once for this lookup.
        assertNotEquals(Thread.currentThread(), lookupThreads.single())
    }

    @Test
    fun localLookupFindsWhatTheNetworkLookupStored() = runBlocking<Unit> {
        for (user in users) {
            assertNull(provider.getUserDataFromLocal(user.id))
            assertEquals(user, provider.getUserDataFromLocalOrNetwork(user.id))
            assertEquals(user, provider.getUserDataFromLocal(user.id))
        }
    }

    @Test
    fun idOfNeitherKindIsNullLocallyEvenOnceFetched() = runBlocking<Unit> {
        assertEquals(ChatHistoryUserData("x1", "Kai"), provider.getUserDataFromLocalOrNetwork("x1"))
        assertNull(provider.getUserDataFromLocal("x1"))
    }

    @Test
    fun unknownMemberIsNullWhenBlockingAndThrownFromTheNetworkLookup() = runBlocking<Unit> {
        assertNull(provider.getUserData("sm2"))
        // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking inside
        // it.
        assertThrows(NoSuchElementException::class.java) { runBlocking { provider.getUserDataFromLocalOrNetwork("sm2") } }
    }
}
