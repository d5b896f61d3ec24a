/*
 * Runs one fling for FlingController. On first entry it wraps the ScrollDispatchScope in a
 * ScrollScopeAdapter, calls the owner's resolved fling behavior with velocity and writes the
 * returned value into target. If fling suspends, label 1 marks the resumption, which takes the
 * value from the result instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Suspend lambda that flings with [velocity] through the owner's resolved fling behavior
 * and stores the returned value in [target].
 */
internal class FlingSuspendLambda(
    val owner: FlingController,
    val target: Ref.FloatRef,
    val velocity: Float,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Holds the ScrollDispatchScope before the first run and is then reused to keep the target
     * reference across suspension.
     */
    var scope: Any? = null
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val dispatchScope = p1 as ScrollDispatchScope
        val continuation = p3 as Continuation<Any?>
        // A fresh instance per call keeps label and scope separate for every run; p2 is not read.
        val lambda = FlingSuspendLambda(owner, target, velocity, continuation)
        lambda.scope = dispatchScope
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val targetRef: Ref.FloatRef
        val resumed: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            targetRef = scope as Ref.FloatRef
            resumed = result.getOrThrow()
        } else {
            result.getOrThrow()
            val dispatchScope = scope as ScrollDispatchScope
            val adapter = ScrollScopeAdapter(0, owner, dispatchScope)
            val flingBehavior = owner.resolvedFlingBehavior
            targetRef = target
            scope = targetRef
            label = 1
            resumed = flingBehavior.fling(adapter, velocity, this)
            if (resumed === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Both the immediate path and the resumed path end here, so target is written once per
        // run.
        targetRef.element = (resumed as Number).toFloat()
        return Unit
    }
}
