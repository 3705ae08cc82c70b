/*
 * Exercises VoIPLiveTalkRemoteClientImpl against an in-process LiveTalkServer. Each client is
 * bound to one member id, and every request comes back as a Result that the helpers either unwrap
 * or check for failure. The session test makes a long series of role and membership calls. It then
 * checks that the server's event log holds one event for each successful call, in call order.
 */
package app.voip.livetalk

import kotlinx.coroutines.runBlocking
import livetalkserver.LiveTalkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A live talk of a host, two square members and a non-member. */
@RunWith(RobolectricTestRunner::class)
class VoIPLiveTalkRemoteClientTest {
    /**
     * Chat "chat1" in square "s1" has host, ann and bob as members. eve is left out on purpose,
     * which is why kicOutNonMembers later removes her.
     */
    private val server = LiveTalkServer().apply { openSquareChat("s1", "chat1", setOf("host", "ann", "bob")) }
    /**
     * Both the server and the live talk id are fields, so JUnit's new instance per test gives each
     * test a fresh talk.
     */
    private val id = server.startLiveTalk("chat1", "host")
    private fun client(mid: String): VoIPLiveTalkRemoteClient = VoIPLiveTalkRemoteClientImpl(server, mid)
    private val host = client("host")
    private val ann = client("ann")

    /**
     * runBlocking runs the suspend request on the test thread and returns the Result without
     * unwrapping it.
     */
    private fun call(request: suspend () -> Result<Any?>) = runBlocking { request() }

    /**
     * getOrThrow rethrows a failed request's exception, so the test fails with the server's own
     * error.
     */
    private fun ok(request: suspend () -> Result<Any?>) = call(request).getOrThrow()

    /**
     * Only checks that the call failed, not which exception it failed with.
     */
    private fun fails(request: suspend () -> Result<Any?>) = assertTrue(call(request).isFailure)

    @Test
    fun sessionChangesRolesRequestsAndMembers() {
        val bob = client("bob")
        // The boolean asks to speak on joining. For ann and bob it adds a REQUEST event after JOIN
        // in the expected log; host passes false and gets only JOIN.
        ok { host.joinLiveTalk(id, false, 0) }
        ok { ann.joinLiveTalk(id, true, 0) }
        ok { bob.joinLiveTalk(id, true, 0) }
        ok { client("eve").joinLiveTalk(id, false, 0) }
        ok { ann.cancelToSpeak(id) }
        // ann's request is already withdrawn, so a second cancel fails. The expected log shows
        // that a failed call adds no event.
        fails { ann.cancelToSpeak(id) }
        ok { host.rejectToSpeak(id, "bob") }
        assertEquals(true, ok { host.inviteToSpeak(id, "ann") })
        ok { host.inviteToListen(id, "ann") }
        ok { host.inviteToChangeRole(id, "bob", LiveTalkServer.Role.SPEAKER) }
        // The candidate list is filtered down to current speakers: ann was just moved back to
        // listener, bob was promoted, and host speaks.
        assertEquals(listOf("bob", "host"), ok { ann.getLiveTalkSpeakersForNonMember(id, listOf("ann", "bob", "host")) })
        ok { host.rejectSpeakers(id, listOf("bob")) }
        ok { host.kickOut(id, "ann") }
        ok { host.kicOutNonMembers(id) }
        assertEquals(listOf("host"), ok { ann.getLiveTalkSpeakersForNonMember(id, listOf("bob", "host")) })
        // With a null start and a limit of 20, which is above the 14 events produced, the whole
        // log comes back; each event is rendered as "type mid".
        assertEquals(
            "JOIN host, JOIN ann, REQUEST ann, JOIN bob, REQUEST bob, JOIN eve, CANCEL ann, REJECT bob, SPEAKER ann, " +
                "LISTENER ann, SPEAKER bob, REJECT_SPEAKER bob, KICK_OUT ann, KICK_OUT eve",
            (ok { host.fetchLiveTalkEvents(id, null, 20) } as List<*>).joinToString { (it as LiveTalkServer.Event).run { "$type $mid" } }
        )
    }

    @Test
    fun invitationAndSquareInfo() {
        // The ticket is issued only for the exact URL the server handed out; appending a path
        // makes the request fail.
        val url = ok { ann.getLiveTalkInvitationUrl(id) } as String
        assertTrue((ok { ann.getLiveTalkInvitationTicket(id, url) } as String).isNotEmpty())
        fails { ann.getLiveTalkInvitationTicket(id, "$url/other") }
        assertEquals(LiveTalkSquareInfo("chat1", "s1"), ok { ann.getSquareInfoByChatMid("chat1") })
    }

    @Test
    fun removedSubscriptionAndUnknownLiveTalkFail() {
        ok { ann.joinLiveTalk(id, false, 0) }
        // After ann's subscription is removed, her event fetch fails even though she joined.
        ok { ann.removeLiveTalkSubscription(id) }
        fails { ann.fetchLiveTalkEvents(id, null, 20) }
        // An id the server never issued fails with NoSuchElementException rather than some other
        // error.
        assertTrue(call { ann.joinLiveTalk("livetalk-9", false, 0) }.exceptionOrNull() is NoSuchElementException)
    }
}
