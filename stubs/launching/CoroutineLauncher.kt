// Stand-in for launching.CoroutineLauncher, shrunk names of kotlinx.coroutines' scope builders:
// each call goes to kotlinx's own (launch with its default-argument mask).
package launching

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import scoping.ManagedScope
import java.util.concurrent.CancellationException

object CoroutineLauncher {
    /** A scope over context, as kotlinx's CoroutineScope(context) makes it (a Job is added when it has none). */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): ManagedScope {
        val scope = CoroutineScope(context)
        return object : ManagedScope {
            override val coroutineContext: CoroutineContext = scope.coroutineContext
        }
    }

    /** Cancels the scope's job with cause (null for a plain cancellation). */
    @JvmStatic
    fun cancel(scope: ManagedScope, cause: CancellationException?) = scope.cancel(cause)

    @JvmStatic
    fun newJob(): ScopeJob = ScopeJob(null)

    /** kotlinx's withContext: runs block in context and resumes the caller with its result. */
    @JvmStatic
    suspend fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.withContext(context, block)

    /**
     * kotlinx's launch with its default arguments: mask bit 1 leaves context at none, bit 2 start at
     * DEFAULT; block is a two-argument suspend lambda (scope, continuation).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit
        )
}
