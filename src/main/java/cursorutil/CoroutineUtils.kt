/*
 * Looks up a cursor column by its plain name, then by its backquoted name, since getColumnIndex
 * returns -1 on a miss. If neither is found, it throws IllegalArgumentException listing every
 * available column.
 */
package cursorutil

import android.database.Cursor

object CoroutineUtils {
    /** The index of the column [name] in [cursor]; a missing column throws. */
    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = cursor.getColumnIndex(name)
        if (index >= 0) return index
        // A query may name the column with backquotes.
        val quoted = cursor.getColumnIndex("`$name`")
        if (quoted >= 0) return quoted
        throw IllegalArgumentException("column '$name' does not exist. Available columns: ${cursor.columnNames.contentToString()}")
    }
}
