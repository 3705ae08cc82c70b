package tonestatus

import profile.MyProfile
import toneapi.ToneApi

/** Asks the tone API about one tone of a track for the user of [profileManager]. */
class ToneStatusService(@JvmField val api: ToneApi, @JvmField val profileManager: MyProfile)

class ToneAvailabilityResult(@JvmField val available: Boolean, @JvmField val popupType: String, @JvmField val landingUrl: String)

class ToneExpiredResult(@JvmField val expired: Boolean, @JvmField val landingUrl: String?)
