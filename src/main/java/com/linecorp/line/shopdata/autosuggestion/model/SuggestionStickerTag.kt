/*
 * One sticker tag as suggestions read it, which has no weight.
 */
package com.linecorp.line.shopdata.autosuggestion.model

data class SuggestionStickerTag(
    val type: Double,
    val tagId: Long,
    val packageId: Long,
    val japaneseString: String
)
