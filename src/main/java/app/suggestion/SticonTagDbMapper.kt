/*
 * Maps one cursor row to sticon tag data by reading four columns by name.
 */
package app.suggestion

import columns.SticonTagColumns
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionSticonTagData
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class SticonTagDbMapper(
    private val dao: SticonTagDao
) : (ColumnIndexCachingCursor) -> SuggestionSticonTagData {
    override fun invoke(cur: ColumnIndexCachingCursor): SuggestionSticonTagData {
        // Each null column becomes a default: an empty string for the sticker id, text and
        // directory, and 0.0 for weight. So no field of the result is null.
        return SuggestionSticonTagData(
            cur.getStringOrNull(SticonTagColumns.stickerId.name) ?: "",
            cur.getStringOrNull(SticonTagColumns.japaneseString.name) ?: "",
            cur.getDoubleOrNull(SticonTagColumns.weight.name) ?: 0.0,
            cur.getStringOrNull(SticonTagColumns.directoryName.name) ?: ""
        )
    }
}
