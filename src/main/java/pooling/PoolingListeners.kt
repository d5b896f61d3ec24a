/*
 * Holds listeners in a plain list: add appends, even a duplicate, and remove drops only the first
 * equal one.
 */
package pooling

/**
 * The listeners a view in a pooling container (a RecyclerView row) holds, told when the container
 * lets the view go for good so that what they hold can be released.
 */
class PoolingListeners {
    val listeners = ArrayList<Any>()

    fun add(listener: Any) {
        listeners.add(listener)
    }

    fun remove(listener: Any) {
        listeners.remove(listener)
    }
}
