package app.concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs tasks one at a time, in the order given, on delegate. */
class TaskExecutor(private val delegate: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(command: Runnable) {
        synchronized(queue) {
            queue.addLast(command)
            if (running) return
            running = true
        }
        delegate.execute(::drain)
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.pollFirst() ?: run { running = false; null }
            } ?: return
            next.run()
        }
    }
}
