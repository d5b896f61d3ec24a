/*
 * Drives a snapping fling as a hand-written suspend state machine. perform finds or makes its
 * frame, then either starts the snap (label 0) or returns the result stored in the frame on
 * resumption (label 1).
 */
@file:Suppress("UNCHECKED_CAST")

package layout

import app.compose.FlingTarget
import app.frames.frameClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import results.CoroutineUtils
import snapping.SnapBehavior
import suspending.ContinuationImpl

/**
 * A fling behaviour that snaps: a fling moves the content to where [snapBehavior] says a fling at
 * that velocity settles (for content dragged between anchors, the anchor an `app.compose.DragDelegate`
 * picks), on the next frame of the context's frame clock.
 */
class FlingPerformer(@JvmField val snapBehavior: SnapBehavior) {

    /**
     * Flings [scope] at [velocity] as a compiled suspend function whose frame is a
     * [MeasureContinuation] (the sign bit of its label marks a resumption): the velocity left (a
     * Float; none when the content took the whole snap, all of it when it stopped at an edge
     * first), or COROUTINE_SUSPENDED.
     */
    fun perform(scope: FlingTarget?, velocity: Float, continuation: Continuation<*>): Any? {
        // A MeasureContinuation with its sign bit set is a frame coming back to be resumed, so it
        // is reused with the bit cleared; anything else counts as a fresh call.
        val frame = if (continuation is MeasureContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            // A caller continuation that is not a ContinuationImpl is wrapped in Caller, so the
            // frame always completes into a ContinuationImpl.
            MeasureContinuation(this, continuation as? ContinuationImpl ?: Caller(continuation as Continuation<Any?>))
        }
        val outcome: Any?
        when (frame.label) {
            0 -> {
                val target = scope!!
                val offset = snapBehavior.snapOffset(velocity)
                // The label moves to 1 before the snap starts, so a resumption lands in the branch
                // that reads the stored result.
                frame.label = 1
                // The snap consumes the offset within one frame. It returns 0 when all of the
                // offset was taken, else the full velocity; for example, an offset of 120 with 80
                // taken leaves the whole velocity.
                val snap: suspend () -> Float = {
                    frameClock(frame.context).withFrame { if (target.consume(offset) == offset) 0f else velocity }
                }
                outcome = snap.startCoroutineUninterceptedOrReturn(frame as Continuation<Float>)
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                // The frame holds the snap's raw outcome: its value, or the runtime's failure box.
                CoroutineUtils.checkResult(frame.result)
                outcome = frame.result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }

    /** Hands the fling's outcome on to a caller whose own frame is not a runtime frame. */
    private class Caller(completion: Continuation<Any?>) : ContinuationImpl(completion) {
        /**
         * Unwraps the result: a failure is rethrown, and a value is passed on.
         */
        override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
    }
}
