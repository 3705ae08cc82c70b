package columns

/** The sticker tag table's columns as the suggestion sticker tag reads them (no weight). */
enum class StickerTagColumns2 { type, tagId, packageId, japaneseString }
