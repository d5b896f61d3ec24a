/*
 * A queue channel whose offer never refuses: when full it either drops the new element or evicts
 * the oldest.
 */
package channels

/** A channel of [capacity] elements that drops one (the oldest or the new one) when full. */
class ConflatedQueueChannel(capacity: Int, val overflow: OverflowStrategy?, onUndeliveredElement: Function1<*, *>?) :
    QueueChannel(capacity, onUndeliveredElement) {
    @Suppress("UNCHECKED_CAST")
    override fun offer(element: Any?): Boolean {
        if (queue.size < capacity) {
            queue.addLast(element)
            return true
        }
        // DROP_LATEST drops the new element, and any other strategy, including null or SUSPEND,
        // evicts the oldest. For example, adding c to a full [a, b] gives [b, c] and drops a.
        val dropped = if (overflow == OverflowStrategy.DROP_LATEST) element else queue.removeFirst().also { queue.addLast(element) }
        (onUndeliveredElement as Function1<Any?, Any?>?)?.invoke(dropped)
        return true
    }
}
