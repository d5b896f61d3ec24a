package app.cursor

/** A position in a list of [entries]; -1 when nothing is left to read. */
class CursorState(val entries: List<Any?>, var position: Int = if (entries.isEmpty()) -1 else 0) {
    /** The entry at [index] of [list]. */
    fun resolve(index: Int, list: List<Any?>): Any? = list[index]
}
