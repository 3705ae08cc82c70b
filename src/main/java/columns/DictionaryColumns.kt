package columns

/** Columns of the suggestion dictionary table; each name is the SQL name. */
enum class DictionaryColumns { dictionaryKey, dictionaryKeyword }
