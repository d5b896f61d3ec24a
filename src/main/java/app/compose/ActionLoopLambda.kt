/*
 * Drives a loop over the state held in ref: each pass runs the stored block on an ActiveState,
 * then suspends in owner.updates.receive until a new NodeState arrives and writes that state back
 * into ref. The loop ends on ClosedState or DisposedState, or when owner has no updates source.
 * label, block and savedRef carry the position across suspension: label 0 is the first run and
 * label 1 is a resumption after receive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Suspend lambda that loops until the value in [ref] is [ClosedState] or [DisposedState],
 * calling its block for each [ActiveState] found and then waiting for the next state from
 * [ObserverOwner.updates].
 */
class ActionLoopLambda(
    val ref: Ref.ObjectRef<Any?>,
    val owner: ObserverOwner,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0
    var block: Any? = null
    var savedRef: Ref.ObjectRef<Any?>? = null

    /**
     * Each invoke gets a fresh instance that shares ref and owner and keeps the passed value as
     * the block to run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ActionLoopLambda(ref, owner, completion as Continuation<Any?>)
        lambda.block = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Function1<*, *>, p2 as Continuation<*>) as ActionLoopLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val action: Function1<Any?, Any?>
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val saved = savedRef
            action = block as Function1<Any?, Any?>
            val value = result.getOrThrow()
            // On resumption the received state is stored before re-entering the loop, so the next
            // pass tests that state and acts on it.
            saved!!.element = value as NodeState
        } else {
            result.getOrThrow()
            action = block as Function1<Any?, Any?>
        }
        while (true) {
            val stateRef = ref
            val current = stateRef.element
            if (current is DisposedState || current is ClosedState) {
                return Unit
            }
            var next: NodeState? = null
            // Any other state skips the block but still waits for the next update.
            val active = if (current is ActiveState) current else null
            if (active != null) {
                action.invoke(active)
            }
            // Without an updates source, no further state can arrive. The element is then cleared
            // and the loop ends.
            val observer = owner.updates
            if (observer != null) {
                // These fields are saved before receive because a suspended call comes back
                // through invokeSuspend with label 1.
                block = action
                savedRef = stateRef
                label = 1
                val collected = observer.receive(this)
                if (collected === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                next = collected as NodeState
            } else {
                stateRef.element = null
                return Unit
            }
            stateRef.element = next
        }
    }
}
