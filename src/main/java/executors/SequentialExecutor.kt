/*
 * Keeps a locked queue and a running flag. The first task handed in while idle starts a drain on
 * delegate, and later tasks join the queue that the drain empties. running turns false only under
 * the lock, when the queue is found empty, so a task added after that starts a fresh drain.
 */
package executors

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs its tasks one at a time, in the order given, on delegate: a task starts only after the one
 * before it has ended, whichever of delegate's threads runs it.
 */
class SequentialExecutor(private val delegate: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(command: Runnable) {
        synchronized(queue) {
            queue.add(command)
            // A drain is already looping and will poll this task.
            if (running) return
            running = true
        }
        delegate.execute(::drain)
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.poll() ?: run {
                    // Cleared under the same lock execute checks, so no task is left queued with
                    // no drain to run it.
                    running = false
                    null
                }
            } ?: return
            try {
                next.run()
            } catch (failure: Throwable) {
                // The tasks after a failing one go on in a new turn on delegate.
                delegate.execute(::drain)
                // running stays true here because the new drain owns the remaining tasks.
                throw failure
            }
        }
    }

    /**
     * Hands the next waiting task to delegate (Runnable2 kind 28 calls this once the task before it
     * has ended); with none waiting the executor is idle again.
     */
    fun scheduleNext() {
        // As in drain, an empty queue clears running under the lock.
        val next = synchronized(queue) {
            queue.poll() ?: run {
                running = false
                null
            }
        } ?: return
        delegate.execute(app.dispatch5.Runnable2(28, next, this))
    }
}
