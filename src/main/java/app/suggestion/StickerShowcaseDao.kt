/*
 * Reads and updates rows of the sticker showcase table. Reading picks the rows whose dbVersion
 * column equals the tag type's dbValue. It wraps the cursor for cached column lookups and maps
 * each row through StickerShowcaseTransformer, which calls back into transform here. Updating
 * writes a values object to the row with the matching showcase id.
 */
package app.suggestion

import android.database.sqlite.SQLiteDatabase
import columns.ShowcaseColumns
import com.linecorp.line.shopdata.autosuggestion.model.AutoSuggestStickerShowcaseData
import com.linecorp.line.shopdata.autosuggestion.model.TagType
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor
import jp.quatenex.line.androie.util.asCachingCursor
import jp.quatenex.line.androie.util.getIntOrDefault
import jp.quatenex.line.androie.util.mapRows
import sticker.ShowcaseFlags
import sticker.ShowcaseKind
import values.ShowcaseValues

class StickerShowcaseDao {

    /**
     * All columns are selected through the null projection, and the type number is bound as a
     * string argument.
     */
    fun getShowcases(db: SQLiteDatabase, type: TagType): List<AutoSuggestStickerShowcaseData> {
        val raw = db.query(
            ShowcaseColumns.showcaseTableName.name,
            null,
            "${ShowcaseColumns.dbVersion.name} = ?",
            arrayOf(type.dbValue.toString()),
            null,
            null,
            null
        )
        val cursor = raw.asCachingCursor()
        return cursor.mapRows(StickerShowcaseTransformer(this)).toList()
    }

    /**
     * Returns true when one or more rows matched the id, and false when none did.
     */
    fun updateShowcase(
        db: SQLiteDatabase,
        id: Long,
        values: ShowcaseValues
    ): Boolean {
        return db.update(
            ShowcaseColumns.showcaseTableName.name,
            values.toContentValues(),
            "${ShowcaseColumns.showcaseId.name} = ?",
            arrayOf(id.toString())
        ) > 0
    }

    /**
     * Null columns fall back to defaults: -1 for id, version and end time, an empty title, STATIC
     * kind and flags 0. The tag type gets the raw nullable int.
     */
    fun transform(cur: ColumnIndexCachingCursor): AutoSuggestStickerShowcaseData {
        return AutoSuggestStickerShowcaseData(
            cur.getLongOrNull(ShowcaseColumns.showcaseId.name) ?: -1,
            cur.getStringOrNull(ShowcaseColumns.showcaseTitle.name) ?: "",
            cur.getLongOrNull(ShowcaseColumns.showcaseVersion.name) ?: -1,
            cur.getIntOrNull(ShowcaseColumns.showcaseKind.name).let {
                if (it == null) ShowcaseKind.STATIC else ShowcaseKind.fromDbValue(it)
            },
            ShowcaseFlags.fromDbValue(cur.getIntOrDefault(ShowcaseColumns.showcaseFlags.name, 0)),
            TagType.fromDbValue(cur.getIntOrNull(ShowcaseColumns.dbVersion.name)),
            cur.getLongOrNull(ShowcaseColumns.showcaseEndTime.name) ?: -1
        )
    }
}
