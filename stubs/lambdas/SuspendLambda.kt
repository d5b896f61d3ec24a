// Stand-in for lambdas.SuspendLambda, a shrunk name of the Kotlin runtime's SuspendLambda: a
// suspending lambda of the given arity that is itself the continuation of the call it runs.
// Subclasses make fresh instances with create and run their body in invokeSuspend; resuming one
// runs the body again and hands its outcome to the completion.
package lambdas

import coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(val arity: Int, private val completion: kotlin.coroutines.Continuation<Any?>?) :
    Continuation<Any?> {

    /** As in the runtime, a lambda that takes no value does not make a copy without one. */
    open fun create(completion: Continuation<Any?>?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    /** As in the runtime, a lambda that takes a value does not make a copy without one. */
    open fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.getOrThrow())
            if (value === COROUTINE_SUSPENDED) {
                return
            }
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        completion?.resumeWith(outcome)
    }
}
