/*
 * Creates the four tables of the sticker suggestion database on first open, and gives the DAOs
 * readRows, which queries a whole table and maps each row through a cursor that finds columns by
 * name. The tables have no primary keys, so nothing here prevents duplicate rows. The DAOs reach
 * the dictionary, sticker tag and sticon tag tables through the companion's name constants.
 */
package app.suggestion

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor
import jp.quatenex.line.androie.util.asCachingCursor
import jp.quatenex.line.androie.util.mapRows

/** The sticker auto-suggestion database; the column names are those of the columns.* holders. */
class SuggestionDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "sticker_suggestion.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE showcaseTableName (dbVersion INTEGER, showcaseId INTEGER, showcaseTitle TEXT," +
                " showcaseVersion INTEGER, showcaseKind INTEGER, showcaseFlags INTEGER, showcaseEndTime INTEGER)"
        )
        // Each dictionary row pairs a key with a keyword; SuggestionKeywordDao and
        // SuggestionTagDao both read this table.
        db.execSQL("CREATE TABLE $DICTIONARY_TABLE (dictionaryKey TEXT, dictionaryKeyword TEXT)")
        db.execSQL(
            "CREATE TABLE $STICKER_TAG_TABLE (tagId INTEGER, packageId INTEGER, japaneseString TEXT, weight REAL, type INTEGER)"
        )
        db.execSQL("CREATE TABLE $STICON_TAG_TABLE (stickerId TEXT, japaneseString TEXT, weight REAL, directoryName TEXT)")
    }

    /**
     * Upgrades change nothing, so raising the version without adding steps here keeps the old
     * tables.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        const val DICTIONARY_TABLE = "dictionary"
        const val STICKER_TAG_TABLE = "sticker_tag"
        const val STICON_TAG_TABLE = "sticon_tag"
    }
}

/** Every row of [table], read through [mapper]. */
internal fun <T> SQLiteDatabase.readRows(table: String, mapper: (ColumnIndexCachingCursor) -> T): List<T> =
    query(table, null, null, null, null, null, null).asCachingCursor().mapRows(mapper)
