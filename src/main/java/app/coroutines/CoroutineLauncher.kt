package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.cancellation.CancellationException

/** Starts and stops the coroutine scopes of the app's jobs. */
object CoroutineLauncher {
    /** Cancels [scope] and every coroutine in it; [cause] says why (null: a plain cancel). */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: CancellationException?) {
        scope.cancel(cause)
    }
}
