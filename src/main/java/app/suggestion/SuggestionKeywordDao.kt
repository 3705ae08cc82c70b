/*
 * Turns the dictionary table's rows into SuggestionKeywordData through KeywordCursorMapper, one
 * item per row.
 */
package app.suggestion

import android.database.sqlite.SQLiteDatabase
import columns.DictionaryColumns
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionKeywordData
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class SuggestionKeywordDao {

    /** The keywords of the dictionary's rows. */
    fun getSuggestionKeywords(db: SQLiteDatabase): List<SuggestionKeywordData> =
        db.readRows(SuggestionDatabaseHelper.DICTIONARY_TABLE, KeywordCursorMapper(this))

    /**
     * Builds one keyword item from the cursor's current row; a null dictionaryKeyword is mapped to
     * an empty keyword.
     */
    fun createSuggestionKeyword(cur: ColumnIndexCachingCursor): SuggestionKeywordData =
        SuggestionKeywordData(cur.getStringOrNull(DictionaryColumns.dictionaryKeyword.name) ?: "")
}
