package app.coroutines

import app.continuation.Resumable
import app.intrinsics.SuspendState
import app.results.ResultChecks
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A suspend lambda written out as a state machine: [create] makes the instance that runs for one
 * call, [invokeSuspend] runs it up to the next suspension, and once it finishes the block resumes
 * the continuation it was created with. [arity] is the number of values the lambda takes.
 */
abstract class SuspendBlock(val arity: Int, private val completion: Resumable?) : Resumable {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, continuation: Resumable?): Resumable

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(ResultChecks.unwrap(result))
        } catch (e: Throwable) {
            ResultChecks.Failure(e)
        }
        if (outcome === SuspendState.COROUTINE_SUSPENDED) {
            return
        }
        completion?.resumeWith(ResultChecks.wrap(outcome))
    }
}
