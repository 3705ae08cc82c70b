/*
 * Turns one cursor row into a dictionary key-to-keyword pair, and returns null instead when either
 * column is null.
 */
package app.suggestion

import columns.DictionaryColumns
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class DictionaryKeyMapper(
    private val dao: SuggestionTagDao
) : (ColumnIndexCachingCursor) -> SuggestionTagDao.DictionaryKeyToKeyword? {
    override fun invoke(cur: ColumnIndexCachingCursor): SuggestionTagDao.DictionaryKeyToKeyword? {
        // The key is checked first, so a null key returns before the keyword column is read.
        val key = cur.getStringOrNull(DictionaryColumns.dictionaryKey.name) ?: return null
        val keyword = cur.getStringOrNull(DictionaryColumns.dictionaryKeyword.name) ?: return null
        return SuggestionTagDao.DictionaryKeyToKeyword(key, keyword)
    }
}
