package columns

/** Columns of the sticon tag table; each name is the SQL name. */
enum class SticonTagColumns { stickerId, japaneseString, weight, directoryName }
