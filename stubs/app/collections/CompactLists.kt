// Stand-in for Kotlin reflection's compact list helper (kotlin-reflect internals, under a
// project-side name): an empty list, a one-element list, or the list trimmed to its size.
package app.collections

object CompactLists {
    @JvmStatic
    fun compact(list: ArrayList<Any?>): List<Any?> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list.also { it.trimToSize() }
    }
}
