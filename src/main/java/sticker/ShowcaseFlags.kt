package sticker

/** A showcase's flag bits, as stored in its showcaseFlags column. */
data class ShowcaseFlags(val dbValue: Int) {
    companion object {
        fun fromDbValue(dbValue: Int): ShowcaseFlags = ShowcaseFlags(dbValue)
    }
}
