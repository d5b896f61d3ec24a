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
            if (running) return
            running = true
        }
        delegate.execute(::drain)
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.poll() ?: run {
                    running = false
                    null
                }
            } ?: return
            try {
                next.run()
            } catch (failure: Throwable) {
                // The tasks after a failing one go on in a new turn on delegate.
                delegate.execute(::drain)
                throw failure
            }
        }
    }
}
