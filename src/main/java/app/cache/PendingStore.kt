/*
 * Collects items, nulls and duplicates included, in insertion order; all() returns a copy.
 */
package app.cache

/** Items kept until they are taken, oldest first. */
class PendingStore {
    private val items = ArrayList<Any?>()

    @Synchronized
    fun put(item: Any?) {
        items.add(item)
    }

    @Synchronized
    fun all(): List<Any?> = ArrayList(items)
}
