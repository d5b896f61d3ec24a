package app.coroutines

import coroutines.Continuation
import intrinsics.CoroutineSingletons
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineLauncher {
    /**
     * Runs block, a compiled suspending lambda taking a scope and a continuation, in context and
     * returns its result; when it suspends, the caller resumes with what it resumes with.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun runWithContext(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        withContext(context) {
            val scope = this
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                val outcome = (block as Function2<Any?, Any?, Any?>).invoke(scope, object : Continuation<Any?> {
                    override val context: CoroutineContext
                        get() = cont.context

                    override fun resumeWith(result: Result<Any?>) = cont.resumeWith(result)
                })
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
            }
        }
}
