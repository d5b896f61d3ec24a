// Stand-in for Uj.t_2, an obfuscated name of kotlinx.coroutines' CompletableDeferred: a0 completes it
// with a failure and tells whether it was still pending; L completes it with a value, likewise.
package Uj

import kotlinx.coroutines.CompletableDeferred

class t_2(val deferred: CompletableDeferred<Any?> = CompletableDeferred()) {
    fun a0(cause: Throwable): Boolean = deferred.completeExceptionally(cause)

    /** Completes with value; false when already complete. */
    fun L(value: Any?): Boolean = deferred.complete(value)
}
