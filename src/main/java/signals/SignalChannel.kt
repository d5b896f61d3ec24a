/*
 * Wraps a lock-free concurrent queue, so signals can be offered from any thread; poll gives the
 * oldest signal, or null when the queue is empty.
 */
package signals

import java.util.concurrent.ConcurrentLinkedQueue

/** A queue of signals that its reader takes in order. */
class SignalChannel {
    private val queue = ConcurrentLinkedQueue<Any>()

    fun offer(signal: Any): Boolean = queue.offer(signal)

    fun poll(): Any? = queue.poll()
}
