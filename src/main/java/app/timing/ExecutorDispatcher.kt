/*
 * Every dispatch hands the block straight to the executor, so threading and ordering are whatever
 * that executor gives. toString names the executor.
 */
package app.timing

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Runs coroutines on the given executor's threads. */
class ExecutorDispatcher(val executor: Executor) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }

    override fun toString(): String = "ExecutorDispatcher($executor)"
}
