/*
 * One sticker tag of a showcase, with its weight and tag type.
 */
package com.linecorp.line.shopdata.autosuggestion.model

data class SuggestionStickerShowcaseTagData(
    val tagId: Long,
    val packageId: Long,
    val japaneseString: String,
    val weight: Double,
    val type: TagType
)
