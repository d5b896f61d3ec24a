/*
 * Runs an ActionLoopLambda with a ScopedAction built from the passed ObserverScope and action. On
 * first entry it passes that ScopedAction and itself to the loop and suspends if the loop does.
 * When resumed with label 1 it only rethrows a failed result, and both paths finish with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose

import callbacks.ScopedAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that runs [owner] with an action binding its [ObserverScope] to [action].
 */
class StateObserverLambda(
    val owner: ActionLoopLambda,
    val action: ObserverAction,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var scope: Any? = null
    var label: Int = 0

    /**
     * Each invoke gets its own instance, with the passed ObserverScope kept in scope until the
     * first run reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = StateObserverLambda(owner, action, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ObserverScope, p2 as Continuation<*>) as StateObserverLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val ms = scope as ObserverScope
                val stateVisitor = ScopedAction(7, ms, action)
                // label is set before the call so that a later resume lands on the second branch.
                label = 1
                if (owner.invoke(stateVisitor, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
