/*
 * Reads every row of the sticker_tag table, mapped by StickerTagDbMapper into one tag item per
 * row.
 */
package app.suggestion

import android.database.sqlite.SQLiteDatabase
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionStickerShowcaseTagData

class StickerTagDao {

    fun getStickerTags(db: SQLiteDatabase): List<SuggestionStickerShowcaseTagData> =
        db.readRows(SuggestionDatabaseHelper.STICKER_TAG_TABLE, StickerTagDbMapper(this))
}
