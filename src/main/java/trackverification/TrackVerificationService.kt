package trackverification

import profile.MyProfile
import toneapi.ToneApi

/** Asks the tone API which tracks the user of [profileManager] may use. */
class TrackVerificationService(@JvmField val api: ToneApi, @JvmField val profileManager: MyProfile)

class VerifiedTracksResult(@JvmField val trackIds: Iterable<String>)
