/*
 * Wraps each posted task in a runnable that the executor runs, calling the consumer with it.
 */
package scheduling

import java.util.concurrent.Executor

/** Hands each task posted to [consumer], in order, on [executor]. */
class TaskScheduler(private val executor: Executor, private val consumer: (Any) -> Unit) {
    fun post(task: Any) {
        executor.execute { consumer(task) }
    }
}
