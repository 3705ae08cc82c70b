/*
 * Exposes StickerShowcaseDao.transform as a cursor-to-data function, which getShowcases hands to
 * mapRows to convert each row.
 */
package app.suggestion

import com.linecorp.line.shopdata.autosuggestion.model.AutoSuggestStickerShowcaseData
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class StickerShowcaseTransformer(
    private val dao: StickerShowcaseDao
) : (ColumnIndexCachingCursor) -> AutoSuggestStickerShowcaseData {
    override fun invoke(cur: ColumnIndexCachingCursor): AutoSuggestStickerShowcaseData {
        return dao.transform(cur)
    }
}
