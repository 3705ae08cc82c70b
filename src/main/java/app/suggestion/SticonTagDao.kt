/*
 * Reads every row of the sticon_tag table, mapped by SticonTagDbMapper into one item per row.
 */
package app.suggestion

import android.database.sqlite.SQLiteDatabase
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionSticonTagData

class SticonTagDao {

    fun getSticonTags(db: SQLiteDatabase): List<SuggestionSticonTagData> =
        db.readRows(SuggestionDatabaseHelper.STICON_TAG_TABLE, SticonTagDbMapper(this))
}
