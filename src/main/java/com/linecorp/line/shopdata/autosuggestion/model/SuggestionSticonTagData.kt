/*
 * One sticon tag row: its sticker, tag string, weight and directory.
 */
package com.linecorp.line.shopdata.autosuggestion.model

data class SuggestionSticonTagData(
    val stickerId: String,
    val japaneseString: String,
    val weight: Double,
    val directoryName: String
)
