package app.suggestion

import columns.StickerTagColumns2
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionStickerTag
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class SuggestionTagDbMapper(
    private val db: SuggestionStickerTagDao
) : (ColumnIndexCachingCursor) -> SuggestionStickerTag {
    /**
     * Arguments follow SuggestionStickerTag's order: type first, read as a double, then the ids
     * defaulting to -1, then the text.
     */
    override fun invoke(cur: ColumnIndexCachingCursor): SuggestionStickerTag {
        return SuggestionStickerTag(
            cur.getDoubleOrNull(StickerTagColumns2.type.name) ?: 0.0,
            cur.getLongOrNull(StickerTagColumns2.tagId.name) ?: -1,
            cur.getLongOrNull(StickerTagColumns2.packageId.name) ?: -1,
            cur.getStringOrNull(StickerTagColumns2.japaneseString.name) ?: ""
        )
    }
}
