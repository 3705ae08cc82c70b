/*
 * Maps one cursor row to a suggestion sticker tag by reading columns by name.
 */
package app.suggestion

import columns.SuggestionStickerTagColumns
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionStickerTag
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class SuggestionStickerTagDbMapper(
    private val dao: SuggestionStickerTagDao
) : (ColumnIndexCachingCursor) -> SuggestionStickerTag {
    override fun invoke(cur: ColumnIndexCachingCursor): SuggestionStickerTag {
        // The type column is read as a Double, defaults to 0.0 and is passed first. The ids
        // default to -1 and the text to an empty string when null.
        return SuggestionStickerTag(
            cur.getDoubleOrNull(SuggestionStickerTagColumns.type.name) ?: 0.0,
            cur.getLongOrNull(SuggestionStickerTagColumns.tagId.name) ?: -1,
            cur.getLongOrNull(SuggestionStickerTagColumns.packageId.name) ?: -1,
            cur.getStringOrNull(SuggestionStickerTagColumns.japaneseString.name) ?: ""
        )
    }
}
