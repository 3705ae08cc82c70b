package jp.quatenex.line.androie.util

import android.database.Cursor
import android.database.CursorWrapper

/** A cursor that looks each column's index up by name once and reads a NULL column as null. */
class ColumnIndexCachingCursor(cursor: Cursor) : CursorWrapper(cursor) {
    private val columnIndexes = HashMap<String, Int>()

    private inline fun <T> getOrNull(column: String, get: (Int) -> T): T? {
        val index = columnIndexes.getOrPut(column) { getColumnIndexOrThrow(column) }
        return if (isNull(index)) null else get(index)
    }

    fun getStringOrNull(column: String): String? = getOrNull(column, ::getString)

    fun getLongOrNull(column: String): Long? = getOrNull(column, ::getLong)

    fun getIntOrNull(column: String): Int? = getOrNull(column, ::getInt)

    fun getDoubleOrNull(column: String): Double? = getOrNull(column, ::getDouble)
}

fun Cursor.asCachingCursor(): ColumnIndexCachingCursor = ColumnIndexCachingCursor(this)

/** Maps every row through [transform], which reads only the current row, then closes the cursor. */
fun <T> ColumnIndexCachingCursor.mapRows(transform: (ColumnIndexCachingCursor) -> T): List<T> = use {
    buildList { while (moveToNext()) add(transform(this@mapRows)) }
}

fun ColumnIndexCachingCursor.getIntOrDefault(column: String, default: Int): Int = getIntOrNull(column) ?: default
