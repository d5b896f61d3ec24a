/*
 * Runs a coroutine body that takes a FlowAdapter from FlowProvider(21) and collects it into
 * BubbleHolder.COLLECTOR. The state is kept by hand in label. invoke builds a fresh instance
 * through create and drives invokeSuspend from state 0. State 0 starts the collection. State 1 is
 * entered when a suspended collect resumes this continuation. Any other state is rejected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications2

import app.camera.stream.FlowProvider
import app.flow.FlowAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class CollectFlowSuspendLambda(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance =
            CollectFlowSuspendLambda(
                2,
                completion as Continuation<Any?>
            )
        return instance
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // Running on a fresh instance means the label of this object is never reused, even if it
        // was already started.
        val lambda = create(scope, completion) as CollectFlowSuspendLambda
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows a failure delivered before any work is done.
                result.getOrThrow()
                val adapter = FlowProvider(21).adapter as FlowAdapter
                val collector = BubbleHolder.COLLECTOR
                label = 1
                // A suspended collect resumes this continuation in state 1
                val outcome = suspend { adapter.collect(collector) }.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // On resumption, rethrows any exception that ended collect. Otherwise execution falls
            // through and returns Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Starts at 0 and is set to 1 just before collect starts. Any other value makes invokeSuspend
     * throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0
}
