/*
 * Reads every sticker_tag row as a SuggestionStickerTag through SuggestionStickerTagDbMapper, from
 * the same table that StickerTagDao reads.
 */
package app.suggestion

import android.database.sqlite.SQLiteDatabase
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionStickerTag

class SuggestionStickerTagDao {

    fun getSuggestionStickerTags(db: SQLiteDatabase): List<SuggestionStickerTag> =
        db.readRows(SuggestionDatabaseHelper.STICKER_TAG_TABLE, SuggestionStickerTagDbMapper(this))
}
