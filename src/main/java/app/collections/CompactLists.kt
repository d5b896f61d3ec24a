/*
 * Copies lists into the smallest form that fits them.
 */
package app.collections

object CompactLists {
    /** The items in a list no larger than they need: the shared empty list, a one-item list, or a trimmed copy. */
    @JvmStatic
    fun <T> compact(items: List<T>): List<T> = when (items.size) {
        0 -> emptyList()
        // A single item comes back as an immutable one-item list; three items become a new
        // ArrayList of capacity three.
        1 -> listOf(items[0])
        else -> ArrayList(items).also { it.trimToSize() }
    }
}
