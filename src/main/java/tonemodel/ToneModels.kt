/*
 * Plain value types for the ring and ringback tones of a track and for the results of a tone's
 * availability and expiration checks.
 */
package tonemodel

data class RingTone(val toneId: String, val trackId: String, val title: String, val description: String)

data class RingbackTone(val toneId: String, val trackId: String, val title: String, val description: String)

data class ToneAvailability(val available: Boolean, val popupType: String, val landingUrl: String)

/** [landingUrl] is null when the server gives none. */
data class ToneExpiration(val expired: Boolean, val landingUrl: String?)
