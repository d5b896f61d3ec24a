/*
 * Bridges a block to a completer-style future: attachCompleter schedules the block on the executor
 * and reports its outcome to the completer.
 */
package app.work

import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import app.tasks.TaskExecutor

/**
 * Runs a block on the executor and completes the future's completer with its value, or with what
 * it threw. The debug tag names the future. Kind 0 is the only kind.
 */
class DispatchFuture(
    private val executor: TaskExecutor,
    private val debugTag: String,
    private val block: () -> Any?,
    private val kind: Int,
) : k_2<Any?> {
    override fun attachCompleter(completer: j_2<Any?>): Any {
        executor.execute {
            try {
                // The block's value goes to completer.b. Anything thrown, Errors included since
                // Throwable is caught, goes to completer.d.
                completer.b(block())
            } catch (e: Throwable) {
                completer.d(e)
            }
        }
        // The tag is returned at once, before the block has run.
        return debugTag
    }
}
