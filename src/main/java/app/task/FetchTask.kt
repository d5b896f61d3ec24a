/*
 * A bounded reuse pool; the lock on the deque guards each take and each return.
 */
package app.task

/** A pool that hands out instances for reuse and takes them back; release is false when it is full. */
class FetchTask(private val maxSize: Int, private val factory: () -> Any) {
    private val free = ArrayDeque<Any>()

    fun acquire(): Any = synchronized(free) { free.removeFirstOrNull() } ?: factory()

    fun release(instance: Any): Boolean = synchronized(free) {
        // The same instance returned twice is refused, so it cannot be handed out twice.
        if (free.size >= maxSize || free.any { it === instance }) false else { free.addLast(instance); true }
    }
}
