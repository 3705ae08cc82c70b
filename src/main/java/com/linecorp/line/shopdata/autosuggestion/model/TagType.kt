package com.linecorp.line.shopdata.autosuggestion.model

/** What a tag or showcase suggests, as stored in its row's type (or dbVersion) column. */
enum class TagType(val dbValue: Int) {
    UNKNOWN(0), STICKER(1), STICON(2);

    companion object {
        /** A null or unknown value gives UNKNOWN. */
        fun fromDbValue(dbValue: Int?): TagType = entries.firstOrNull { it.dbValue == dbValue } ?: UNKNOWN
    }
}
