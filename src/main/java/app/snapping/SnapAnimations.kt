/*
 * Steps a float decay animation frame by frame, stops it at a set offset and reports how much of
 * the offset remained.
 */
package app.snapping

import animation.AnimationState
import animation.AnimationVector
import app.helpers.SendTextHandler
import core.FloatDecaySpec
import kotlinx.coroutines.delay

object SnapAnimations {
    private const val FRAME_NANOS = 16_000_000L

    /**
     * Runs [decaySpec] from [state] frame by frame (16 ms), handing [onStep] each frame's change,
     * until it has covered [offset] or stops; the value never passes [offset].
     */
    @JvmStatic
    suspend fun animateDecay(
        scope: SendTextHandler,
        offset: Float,
        state: AnimationState,
        decaySpec: FloatDecaySpec,
        onStep: (Float) -> Unit,
    ): AnimationOutcome {
        val start = state.value as Float
        val velocity = state.velocityVector.value
        val duration = decaySpec.getDurationNanos(velocity)
        var previous = start
        var time = 0L
        state.isRunning = true
        while (time < duration) {
            // The last frame is clipped to the decay's duration, so the end value is reached
            // exactly.
            time = minOf(time + FRAME_NANOS, duration)
            var value = decaySpec.getValueFromNanos(time, start, velocity)
            val reached = Math.abs(value - start) >= Math.abs(offset)
            // E.g. offset 100 from 0: a frame that reaches 120 is set to 100, onStep gets the
            // remainder and the loop ends with 0 remaining.
            if (reached) value = start + offset
            onStep(value - previous)
            previous = value
            state.value = value
            state.velocityVector = AnimationVector(decaySpec.getVelocityFromNanos(time, velocity))
            state.lastFrameTimeNanos = time
            if (reached) break
            delay(FRAME_NANOS / 1_000_000L)
        }
        state.isRunning = false
        // If the decay stops at 60 first, 40 remains.
        return AnimationOutcome(offset - (previous - start), state)
    }
}
