/*
 * Builds sticker showcase tag data from one cursor row by reading columns by name. It reads the
 * columns directly and does not call the DAO.
 */
package app.suggestion

import columns.StickerTagColumns
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionStickerShowcaseTagData
import com.linecorp.line.shopdata.autosuggestion.model.TagType
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class StickerTagDbMapper(
    private val dao: StickerTagDao
) : (ColumnIndexCachingCursor) -> SuggestionStickerShowcaseTagData {
    override fun invoke(cur: ColumnIndexCachingCursor): SuggestionStickerShowcaseTagData {
        // Null columns become defaults: -1 for the tag and package ids, an empty string for the
        // text and 0.0 for weight. The type goes to TagType.fromDbValue still nullable.
        return SuggestionStickerShowcaseTagData(
            cur.getLongOrNull(StickerTagColumns.tagId.name) ?: -1,
            cur.getLongOrNull(StickerTagColumns.packageId.name) ?: -1,
            cur.getStringOrNull(StickerTagColumns.japaneseString.name) ?: "",
            cur.getDoubleOrNull(StickerTagColumns.weight.name) ?: 0.0,
            TagType.fromDbValue(cur.getIntOrNull(StickerTagColumns.type.name))
        )
    }
}
