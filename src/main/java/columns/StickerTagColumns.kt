package columns

/** Columns of the sticker tag table; each name is the SQL name. */
enum class StickerTagColumns { tagId, packageId, japaneseString, weight, type }
