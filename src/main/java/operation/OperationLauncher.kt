/*
 * attach schedules the block on the task thread and returns its future at once. When the block
 * ends, the state live data and the future both report the outcome: success, or the error that was
 * thrown.
 */
package operation

import androidx.lifecycle.Q_2
import executors.TaskExecutor
import java.util.concurrent.CompletableFuture

/**
 * Runs [block] on [executor]'s task thread, traced under [label]; [state] turns to SUCCESS or to
 * the failure. [attach] gives the future of its end.
 */
class OperationLauncher(
    private val executor: TaskExecutor,
    private val tracer: TracedOperation,
    private val label: String,
    private val block: Function0<*>,
    private val state: Q_2<TracedOperation.State>,
) {
    fun attach(): CompletableFuture<Any?> {
        val future = CompletableFuture<Any?>()
        executor.executeOnTaskThread {
            tracer.begin(label)
            try {
                block.invoke()
                tracer.end()
                state.postValue(TracedOperation.SUCCESS)
                future.complete(TracedOperation.SUCCESS)
            } catch (t: Throwable) {
                // The failure state's name is "FAILURE: " followed by the throwable's toString,
                // for example "FAILURE: java.lang.IllegalStateException: boom".
                state.postValue(TracedOperation.State("FAILURE: " + t))
                future.completeExceptionally(t)
            }
        }
        return future
    }
}
