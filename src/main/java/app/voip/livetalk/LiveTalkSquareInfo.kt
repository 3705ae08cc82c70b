package app.voip.livetalk

/** The square that a chat with a live talk belongs to. */
data class LiveTalkSquareInfo(val chatMid: String, val squareMid: String)
