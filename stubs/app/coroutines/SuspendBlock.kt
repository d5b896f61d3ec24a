// Stand-in for app.coroutines.SuspendBlock, a shrunk name of the Kotlin runtime's SuspendLambda (the
// tree's lambdas.SuspendLambda): create makes the instance that runs one call, invokeSuspend runs it
// up to the next suspension, and once it finishes the block resumes the continuation it was made
// with.
package app.coroutines

import app.continuation.Resumable
import kotlin.coroutines.Continuation

abstract class SuspendBlock(arity: Int, completion: Resumable?) : lambdas.SuspendLambda(arity, completion), Resumable {
    abstract fun create(value: Any?, continuation: Resumable?): Resumable

    override fun create(value: Any?, completion: coroutines.Continuation<Any?>?): coroutines.Continuation<Any?> {
        return create(value, completion?.let { Resumable.of(it as Continuation<Any?>) })
    }
}
