/*
 * A bounded FIFO: offer appends when there is room, poll takes from the front, and size counts
 * what is queued.
 */
package channels

/**
 * A channel as a queue of at most [capacity] elements (0: a send waits for a receiver); an element
 * that can't be delivered is handed to [onUndeliveredElement].
 */
open class QueueChannel(val capacity: Int, val onUndeliveredElement: Function1<*, *>?) {
    protected val queue = ArrayDeque<Any?>()

    /** Adds [element] when there is room; false when the queue is full. */
    open fun offer(element: Any?): Boolean {
        // With capacity 0 every offer returns false; a rejected element is not passed to
        // onUndeliveredElement.
        if (queue.size >= capacity) return false
        queue.addLast(element)
        return true
    }

    /**
     * Returns null when the queue is empty, which cannot be told apart from a queued null.
     */
    fun poll(): Any? = queue.removeFirstOrNull()

    val size: Int
        get() = queue.size
}
