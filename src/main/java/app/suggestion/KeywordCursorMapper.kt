/*
 * Wraps the keyword DAO's row-building method as a function value, so each cursor row becomes
 * keyword data.
 */
package app.suggestion

import com.linecorp.line.shopdata.autosuggestion.model.SuggestionKeywordData
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class KeywordCursorMapper(
    private val dao: SuggestionKeywordDao
) : (ColumnIndexCachingCursor) -> SuggestionKeywordData {
    override fun invoke(cur: ColumnIndexCachingCursor): SuggestionKeywordData {
        return dao.createSuggestionKeyword(cur)
    }
}
