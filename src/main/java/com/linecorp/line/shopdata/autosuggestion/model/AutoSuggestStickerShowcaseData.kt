/*
 * One sticker showcase for auto suggestion, holding its id, title, version, kind, flags, tag type
 * and end time.
 */
package com.linecorp.line.shopdata.autosuggestion.model

import sticker.ShowcaseFlags
import sticker.ShowcaseKind

data class AutoSuggestStickerShowcaseData(
    val id: Long,
    val title: String,
    val version: Long,
    val kind: ShowcaseKind,
    val flags: ShowcaseFlags,
    val tagType: TagType,
    val endTime: Long
)
