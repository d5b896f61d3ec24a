/*
 * Holds the suspended state of FlingController.performFling. Each resume stores the result, sets
 * the sign bit of label and calls performFling again with velocity 0.0f and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation of [FlingController.performFling].
 */
internal class FlingContinuation2(val owner: FlingController, completion: ContinuationImpl?)
    : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var ref: Ref.FloatRef? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return FlingController.performFling(owner, 0.0f, this)
    }
}
