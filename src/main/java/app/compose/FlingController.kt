/*
 * Runs a fling as an explicit suspend state machine: fling calls performFling with its own
 * continuation, which either starts the block or, on a resumed frame, takes the block's result.
 * The velocity left travels in a Ref.FloatRef kept on the frame. The suppressions give access to
 * internal coroutine types and allow the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose

import androidx.compose.ui.unit.Density
import app.pex.PexWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Flings [content]: [resolvedFlingBehavior] (the given behaviour, else a spline decay at the
 * screen's [density]) scrolls it through a [ScrollScopeAdapter], and the velocity it did not use
 * comes back, for example to be handed on to a parent.
 */
class FlingController(
    flingBehavior: LazyDependencies?,
    density: Density,
    private val content: ScrollDispatchScope,
) {
    /**
     * Chosen once, at construction; with no behaviour given, a new LazyDependencies is built over
     * PexWrapper(density).
     */
    val resolvedFlingBehavior: LazyDependencies = flingBehavior ?: LazyDependencies(PexWrapper(density))

    /** Flings at [velocity] (pixels a second); the velocity left when the fling stopped. */
    suspend fun fling(velocity: Float): Float =
        (suspendCoroutineUninterceptedOrReturn<Any?> { performFling(this, velocity, it) } as Number).toFloat()

    companion object {
        /**
         * The fling as a compiled suspend function: its frame is a [FlingContinuation2] (the sign
         * bit of its label marks a resumption), its block a [FlingSuspendLambda] that stores the
         * velocity left in the frame's ref.
         */
        @JvmStatic
        fun performFling(owner: FlingController, velocity: Float, continuation: Continuation<*>): Any? {
            // A frame with the sign bit set is being resumed, and clearing the bit turns label
            // Int.MIN_VALUE + 1 back into 1; any other continuation gets a fresh frame.
            val frame = if (continuation is FlingContinuation2 && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                FlingContinuation2(owner, continuation as ContinuationImpl)
            }
            val target: Ref.FloatRef
            when (frame.label) {
                0 -> {
                    target = Ref.FloatRef()
                    target.element = velocity
                    frame.ref = target
                    // The label becomes 1 before the block runs, so the next entry takes the
                    // result branch.
                    frame.label = 1
                    val block = FlingSuspendLambda(owner, target, velocity, null)
                    // A suspension passes straight up to the caller of fling.
                    if (block.invoke(owner.content, null, frame) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    // getOrThrow rethrows any failure the block ended with.
                    target = frame.ref!!
                    (frame.result as Result<Any?>).getOrThrow()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The ref starts at the given velocity, so a block that never stores into it leaves
            // the whole velocity to come back.
            return target.element
        }
    }
}
