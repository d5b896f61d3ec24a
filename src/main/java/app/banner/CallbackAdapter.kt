/*
 * Bridges a suspending block to a future completer: attachCompleter launches the block in a new
 * scope over the given context and completes the completer from the job's end.
 */
package app.banner

import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Runs a suspending block in the given context and completes the future's completer when it ends:
 * with Unit when it returns, with the failure when it throws (a cancellation included).
 */
class CallbackAdapter(
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Unit,
) : k_2<Any?> {
    override fun attachCompleter(completer: j_2<Any?>): Any {
        val job = CoroutineScope(context).launch(start = CoroutineStart.DEFAULT) { block() }
        // Fires in every terminal state, even a cancellation before the block starts, so one of
        // the completer's two calls always runs.
        job.invokeOnCompletion { cause ->
            if (cause == null) completer.b(Unit) else completer.d(cause)
        }
        return job
    }
}
