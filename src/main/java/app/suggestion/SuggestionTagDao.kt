package app.suggestion

import android.database.sqlite.SQLiteDatabase

class SuggestionTagDao {

    /** The dictionary's key/keyword pairs; a row lacking either is skipped. */
    fun getDictionaryKeyToKeywords(db: SQLiteDatabase): List<DictionaryKeyToKeyword> =
        db.readRows(SuggestionDatabaseHelper.DICTIONARY_TABLE, DictionaryKeyMapper(this)).filterNotNull()

    data class DictionaryKeyToKeyword(val key: String, val keyword: String)
}
