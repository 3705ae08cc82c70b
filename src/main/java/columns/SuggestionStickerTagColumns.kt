package columns

/** The sticker tag table's columns as the suggestion sticker tag reads them (no weight). */
enum class SuggestionStickerTagColumns { type, tagId, packageId, japaneseString }
