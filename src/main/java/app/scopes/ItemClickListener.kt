/*
 * Adapts a suspending block to a body that takes a scope. invoke passes the continuation straight
 * through, so the block's result or suspension goes back to the context switch.
 */
package app.scopes

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body of a context switch (CoroutineScopes.runInIoContext): it runs the suspending block in
 * the new context, and the switch resumes the caller with the block's result.
 */
class ItemClickListener(
    private val block: Function1<Continuation<Any?>, Any?>,
    completion: Continuation<Any?>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = block.invoke(continuation)
}
