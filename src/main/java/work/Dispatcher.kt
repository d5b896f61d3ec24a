/*
 * Queues tasks from any thread in a lock-free queue; whichever thread calls flush runs them.
 */
package work

import java.util.concurrent.ConcurrentLinkedQueue

/** Work waiting to be run on the thread that flushes it. */
object Dispatcher {
    private val pending = ConcurrentLinkedQueue<Runnable>()

    @JvmStatic
    fun post(task: Runnable) {
        pending.add(task)
    }

    /** Runs the waiting work, oldest first, on the calling thread. */
    @JvmStatic
    fun flush() {
        while (true) {
            // Tasks posted during a flush run in that same flush.
            val task = pending.poll() ?: return
            task.run()
        }
    }
}
