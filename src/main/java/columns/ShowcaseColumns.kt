package columns

/** The showcase table (named by showcaseTableName) and its columns; each name is the SQL name. */
enum class ShowcaseColumns {
    showcaseTableName, dbVersion, showcaseId, showcaseTitle, showcaseVersion, showcaseKind, showcaseFlags, showcaseEndTime
}
