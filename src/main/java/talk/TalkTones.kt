package talk

/** The ring tone the talk server keeps for the user: the tone of a track. */
class TalkRingTone(
    @JvmField val toneId: String,
    @JvmField val trackId: String,
    @JvmField val title: String,
    @JvmField val description: String,
)

/** The ringback tone (what callers hear while the user's phone rings) the talk server keeps. */
class TalkRingbackTone(
    @JvmField val toneId: String,
    @JvmField val trackId: String,
    @JvmField val title: String,
    @JvmField val description: String,
)
