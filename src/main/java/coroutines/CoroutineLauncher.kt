/*
 * Static entry points over kotlinx coroutines for making scopes, supervisor jobs and
 * executor-backed dispatchers, for launching, and for cancelling. launch reads its mask bit by
 * bit. With a mask of 3 it ignores both context and start, so the block runs at once in the
 * scope's own context. With a mask of 1 it keeps the scope's context but uses the given start,
 * which must then be non-null or the !! throws.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import scopes.ContextScope
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    /** A scope for context. */
    @JvmStatic
    fun createScope(context: CoroutineContext): ContextScope = ContextScope(context)

    /** A job whose failing children do not cancel it or each other. */
    @JvmStatic
    fun newSupervisorJob(): Job = SupervisorJob()

    /** Runs coroutines through executor. */
    @JvmStatic
    fun asDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    /**
     * Starts block in scope. Bits of mask mark the arguments left to their defaults: 1 context
     * (the scope's own), 2 start (at once).
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block,
    )

    /** Cancels the job of context, if it has one. */
    @JvmStatic
    fun cancelContext(context: CoroutineContext) {
        // A context without a Job is left as it is, with no error, unlike cancelScope.
        context[Job]?.cancel(null)
    }

    /** Cancels scope's job with the cause (a plain cancellation when null). */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) {
        // A scope without a Job fails loudly here instead of the call quietly doing nothing.
        val job = scope.coroutineContext[Job] ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
        job.cancel(cause)
    }
}
