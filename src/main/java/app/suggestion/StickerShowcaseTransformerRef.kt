/*
 * Has the same shape as StickerShowcaseTransformer: each cursor row goes to
 * StickerShowcaseDao.transform, so both give the same data for a row.
 */
package app.suggestion

import com.linecorp.line.shopdata.autosuggestion.model.AutoSuggestStickerShowcaseData
import jp.quatenex.line.androie.util.ColumnIndexCachingCursor

class StickerShowcaseTransformerRef(
    private val dao: StickerShowcaseDao
) : (ColumnIndexCachingCursor) -> AutoSuggestStickerShowcaseData {
    override fun invoke(cur: ColumnIndexCachingCursor): AutoSuggestStickerShowcaseData {
        return dao.transform(cur)
    }
}
