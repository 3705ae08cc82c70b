/*
 * Runs the suggestion DAOs under Robolectric against a real SQLite database made by
 * SuggestionDatabaseHelper. Rows go in as raw positional inserts, so each test depends on the
 * table's column order. The DAOs' results are compared with the expected model objects, which
 * shows how each column maps to a field and what a null column turns into.
 */
package app.suggestion

import app.suggestion.SuggestionTagDao.DictionaryKeyToKeyword
import com.linecorp.line.shopdata.autosuggestion.model.AutoSuggestStickerShowcaseData
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionKeywordData
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionStickerShowcaseTagData
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionStickerTag
import com.linecorp.line.shopdata.autosuggestion.model.SuggestionSticonTagData
import com.linecorp.line.shopdata.autosuggestion.model.TagType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sticker.ShowcaseFlags
import sticker.ShowcaseKind
import values.ShowcaseValues

@RunWith(RobolectricTestRunner::class)
class SuggestionDaoTest {

    private val db = SuggestionDatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase
    private val showcases = StickerShowcaseDao()

    @After
    fun close() = db.close()

    /**
     * Builds one ? placeholder per value, so the values must follow the table's column order
     * exactly; a null binds as SQL NULL.
     */
    private fun insert(table: String, vararg row: Any?) =
        db.execSQL("INSERT INTO $table VALUES (${row.joinToString { "?" }})", row)

    private fun showcase(id: Long, title: String, kind: ShowcaseKind, type: TagType) =
        AutoSuggestStickerShowcaseData(id, title, 3, kind, ShowcaseFlags(2), type, 99)

    @Test
    fun showcasesAreReadByTagType() {
        // Columns here are tag type, showcase id, title, version, kind, flags and end time; tag
        // type 1 reads as STICKER and 2 as STICON, kind 1 as ANIMATED and 0 as STATIC.
        insert("showcaseTableName", 1, 10L, "Cats", 3L, 1, 2, 99L)
        insert("showcaseTableName", 2, 20L, "Hearts", 3L, 0, 2, 99L)
        insert("showcaseTableName", 1, 30L, "Dogs", 3L, 0, 2, 99L)

        // Only rows of the asked tag type come back, in the order 10 then 30, skipping the STICON
        // row between them.
        assertEquals(
            listOf(showcase(10, "Cats", ShowcaseKind.ANIMATED, TagType.STICKER), showcase(30, "Dogs", ShowcaseKind.STATIC, TagType.STICKER)),
            showcases.getShowcases(db, TagType.STICKER)
        )
        assertEquals(listOf(showcase(20, "Hearts", ShowcaseKind.STATIC, TagType.STICON)), showcases.getShowcases(db, TagType.STICON))
    }

    @Test
    fun nullShowcaseColumnsGiveDefaults() {
        // Every column but the tag type is NULL: the id, version and end time read as -1, the
        // title as empty, the kind as STATIC and the flags as 0.
        insert("showcaseTableName", 2, null, null, null, null, null, null)

        assertEquals(
            listOf(AutoSuggestStickerShowcaseData(-1, "", -1, ShowcaseKind.STATIC, ShowcaseFlags(0), TagType.STICON, -1)),
            showcases.getShowcases(db, TagType.STICON)
        )
    }

    @Test
    fun updateByShowcaseIdTellsWhetherARowChanged() {
        insert("showcaseTableName", 1, 10L, "Cats", 3L, 0, 0, 99L)
        val values = ShowcaseValues("Cats 2", 4, ShowcaseKind.ANIMATED, ShowcaseFlags(1), 120)

        // This is true because the row with showcase id 10 exists and is rewritten; id 11 matches
        // no row, so the same update gives false.
        assertTrue(showcases.updateShowcase(db, 10, values))
        assertFalse(showcases.updateShowcase(db, 11, values))
        assertEquals(
            listOf(AutoSuggestStickerShowcaseData(10, "Cats 2", 4, ShowcaseKind.ANIMATED, ShowcaseFlags(1), TagType.STICKER, 120)),
            showcases.getShowcases(db, TagType.STICKER)
        )
    }

    @Test
    fun tagAndKeywordQueriesReadTheirRows() {
        insert(SuggestionDatabaseHelper.DICTIONARY_TABLE, "neko", "cat")
        // Its keyword is NULL, so it is left out of the key-to-keyword pairs, yet
        // getSuggestionKeywords reads it as an empty keyword.
        insert(SuggestionDatabaseHelper.DICTIONARY_TABLE, "inu", null)
        insert(SuggestionDatabaseHelper.STICKER_TAG_TABLE, 7L, 70L, "ねこ", 0.5, 1)
        insert(SuggestionDatabaseHelper.STICON_TAG_TABLE, "s1", "はーと", 0.25, "hearts")

        assertEquals(listOf(DictionaryKeyToKeyword("neko", "cat")), SuggestionTagDao().getDictionaryKeyToKeywords(db))
        assertEquals(listOf(SuggestionKeywordData("cat"), SuggestionKeywordData("")), SuggestionKeywordDao().getSuggestionKeywords(db))
        assertEquals(
            listOf(SuggestionStickerShowcaseTagData(7, 70, "ねこ", 0.5, TagType.STICKER)),
            StickerTagDao().getStickerTags(db)
        )
        // Reads the same sticker tag row, but gives 1.0 where the stored value is 0.5.
        assertEquals(listOf(SuggestionStickerTag(1.0, 7, 70, "ねこ")), SuggestionStickerTagDao().getSuggestionStickerTags(db))
        assertEquals(listOf(SuggestionSticonTagData("s1", "はーと", 0.25, "hearts")), SticonTagDao().getSticonTags(db))
    }
}
