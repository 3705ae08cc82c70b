/*
 * Drives VoIPToneModuleImpl, which is built from the Application alone, against two local servers.
 * A TalkServer holds the ring and ringback tone settings. A ToneApiServer stub answers
 * availability, expiry and track-verification requests and records each request path. The user id
 * the module sends comes from the profile's ID field, which the tests change between calls to show
 * it is read on every call. The stub is closed after each test.
 */
package app.voip.tone

import java.net.URL
import jp.quatenex.line.androie.LineApplication
import jp.quatenex.line.androie.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profilefield.ProfileField
import talk.TalkRingTone
import talk.TalkRingbackTone
import talkserver.TalkServer
import toneapiserver.ToneApiServer
import tonemodel.RingTone
import tonemodel.RingbackTone
import tonemodel.ToneAvailability
import tonemodel.ToneExpiration

@RunWith(RobolectricTestRunner::class)
class VoIPToneModuleTest {
    /**
     * The profile ID is set before the module is built. "u1" is the user whose usable tracks the
     * stub is given later.
     */
    private val app = (RuntimeEnvironment.getApplication() as LineApplication).apply { myProfile.fields[ProfileField.ID] = "u1" }
    private val talkServer = TalkServer.start()
    /**
     * The stub listens on the port from the app's configured tone API base URL, so the module's
     * requests reach it.
     */
    private val toneApi = ToneApiServer(URL(app.getString(R.string.voip_tone_api_base_url)).port)
    private val module: VoIPToneModule = VoIPToneModuleImpl(app)

    @After
    fun closeToneApi() = toneApi.close()

    @Test
    fun talkServerTonesAreReadBackAndCleared() = runBlocking {
        talkServer.setRingTone(TalkRingTone("n1", "t1", "Ring", "a ring tone"))
        talkServer.setRingbackTone(TalkRingbackTone("n2", "t2", "Ringback", "a ringback tone"))
        // Talk-server tone objects are mapped field by field into the tonemodel types.
        assertEquals(RingTone("n1", "t1", "Ring", "a ring tone"), module.getRingToneOnTalkServer().getOrThrow())
        assertEquals(RingbackTone("n2", "t2", "Ringback", "a ringback tone"), module.getRingbackToneOnTalkServer().getOrThrow())
        // Clearing the ring tone needs the id currently set: "n9" fails, and the tone stays in
        // place, so the "n1" clear that follows succeeds.
        assertTrue(module.requestClearTalkServerRingTone("n9").isFailure)
        module.requestClearTalkServerRingTone("n1").getOrThrow()
        module.requestClearTalkServerRingbackTone().getOrThrow()
        // After a clear, the getters fail with the message "tone is null" instead of returning
        // null.
        assertEquals("tone is null", module.getRingToneOnTalkServer().exceptionOrNull()?.message)
        assertEquals("tone is null", module.getRingbackToneOnTalkServer().exceptionOrNull()?.message)
        talkServer.stop()
        // Once the talk server is stopped, the failure comes back inside the Result rather than
        // being thrown.
        assertTrue(module.requestClearTalkServerRingbackTone().isFailure)
    }

    @Test
    fun toneAvailabilityAndExpiryAreTheToneApis() = runBlocking {
        toneApi.addTone("t1", "n1", ToneApiServer.Tone(true, "buy", "https://tones.example/n1", false))
        toneApi.addTone("t 2", "n2", ToneApiServer.Tone(false, "renew", "", true))
        assertEquals(ToneAvailability(true, "buy", "https://tones.example/n1"), module.checkToneAvailable("t1", "n1"))
        assertEquals(ToneExpiration(false, "https://tones.example/n1"), module.checkToneExpired("t1", "n1"))
        assertEquals(ToneAvailability(false, "renew", ""), module.checkToneAvailable("t 2", "n2"))
        // An empty URL stays "" in ToneAvailability but becomes null in ToneExpiration, unlike the
        // t1 case, where the URL comes through.
        assertEquals(ToneExpiration(true, null), module.checkToneExpired("t 2", "n2"))
        // An unknown track and tone pair gives null instead of throwing.
        assertNull(module.checkToneAvailable("t1", "n2"))
        assertNull(module.checkToneExpired("t1", "n2"))
    }

    @Test
    fun verifiedTracksAreThoseTheServerLists() = runBlocking {
        toneApi.setUsableTracks("u1", setOf("t1", "t3"))
        // Only t1 and t3 are usable for u1, so t2 is dropped. The set comparison ignores order.
        assertEquals(setOf("t3", "t1"), module.filterVerifiedTracks(linkedSetOf("t3", "t2", "t1")))
        // The whole set goes in one request: the user id appears twice in the path, and each track
        // is a repeated id parameter in input order.
        assertEquals("/u1/v2/u1/verifyTracks?id=t3&id=t2&id=t1", toneApi.requests.single())
        // An empty set means the server answered but listed none of the tracks. The null results
        // below mean no answer was usable.
        assertEquals(emptySet<String>(), module.filterVerifiedTracks(setOf("t2")))
        app.myProfile.fields[ProfileField.ID] = "u2"
        // The stub has no tracks for u2, and the module returns null, not an empty set.
        assertNull(module.filterVerifiedTracks(setOf("t1")))
        toneApi.close()
        app.myProfile.fields[ProfileField.ID] = "u1"
        assertNull(module.filterVerifiedTracks(setOf("t1")))
    }

    @Test
    fun emptyIdsAskNothing() = runBlocking {
        toneApi.addTone("t1", "n1", ToneApiServer.Tone(true, "", "", false))
        assertNull(module.checkToneAvailable("", "n1"))
        assertNull(module.checkToneExpired("t1", ""))
        assertNull(module.filterVerifiedTracks(emptySet()))
        app.myProfile.fields[ProfileField.ID] = ""
        assertNull(module.checkToneAvailable("t1", "n1"))
        app.myProfile.fields.clear()
        assertNull(module.checkToneExpired("t1", "n1"))
        assertNull(module.filterVerifiedTracks(setOf("t1")))
        assertEquals(emptyList<String>(), toneApi.requests)
    }
}
