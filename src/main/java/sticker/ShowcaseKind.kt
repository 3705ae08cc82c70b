package sticker

/** How a showcase's stickers are shown, as stored in its showcaseKind column. */
enum class ShowcaseKind(val dbValue: Int) {
    STATIC(0), ANIMATED(1);

    companion object {
        /** An unknown value gives STATIC. */
        fun fromDbValue(dbValue: Int): ShowcaseKind = entries.firstOrNull { it.dbValue == dbValue } ?: STATIC
    }
}
