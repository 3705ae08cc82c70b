@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.voip.tone

import tonemodel.RingTone
import tonemodel.RingbackTone
import tonemodel.ToneAvailability
import tonemodel.ToneExpiration

/** The ring and ringback tone module as Kotlin calls it. */
interface VoIPToneModule {
    @JvmName("getRingToneOnTalkServer") suspend fun getRingToneOnTalkServer(): Result<RingTone>
    @JvmName("getRingbackToneOnTalkServer") suspend fun getRingbackToneOnTalkServer(): Result<RingbackTone>
    @JvmName("requestClearTalkServerRingTone") suspend fun requestClearTalkServerRingTone(ringToneId: String): Result<Unit>
    @JvmName("requestClearTalkServerRingbackTone") suspend fun requestClearTalkServerRingbackTone(): Result<Unit>

    /** Null when it can't be told: an empty id, a user without id, or no answer. */
    suspend fun checkToneAvailable(trackId: String, toneId: String): ToneAvailability?
    suspend fun checkToneExpired(trackId: String, toneId: String): ToneExpiration?

    /** The tracks of [trackIds] the server verifies, or null when it can't be told. */
    suspend fun filterVerifiedTracks(trackIds: Set<String>): Set<String>?
}
