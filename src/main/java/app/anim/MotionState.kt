/*
 * Drives a float down a decay curve frame by frame. MotionState keeps the value, velocity and last
 * frame time between runs, and runDecay updates them on each frame of the context's frame clock.
 * Each frame's snapshot goes to the caller's block as a MotionScope, which can stop the run.
 */
package app.anim

import app.frames.frameClock
import core.FloatDecaySpec
import kotlinx.coroutines.currentCoroutineContext

/** A value in motion: where it is, how fast it moves (units a second) and the time of its last frame. */
class MotionState(@JvmField var value: Float, @JvmField var velocityValue: Float) {
    /**
     * -1 means no frame has run yet, so a sequential run starts on its first frame.
     */
    @JvmField
    var lastFrameTimeNanos: Long = -1L

    @JvmField
    var isRunning: Boolean = false

    fun velocity(): Float = velocityValue
}

/** What one frame of a running motion sees: its value and velocity then; [cancelAnimation] stops it. */
class MotionScope(@JvmField val value: Float, @JvmField val velocity: Float) {
    @JvmField
    var cancelled: Boolean = false

    fun cancelAnimation() {
        cancelled = true
    }
}

fun motionState(initialValue: Float, initialVelocity: Float): MotionState = MotionState(initialValue, initialVelocity)

/**
 * Runs the state's value down the decay [spec] from its value and velocity now, one step a frame
 * on the context's frame clock, telling [block] each frame, until the decay has run its time or
 * the block cancels. A [sequentialAnimation] goes on from the last frame's time rather than the
 * next frame's.
 */
suspend fun MotionState.runDecay(spec: FloatDecaySpec, sequentialAnimation: Boolean, block: (MotionScope) -> Unit) {
    val initialValue = value
    val initialVelocity = velocityValue
    val duration = spec.getDurationNanos(initialVelocity)
    val clock = frameClock(currentCoroutineContext())
    var start = if (sequentialAnimation && lastFrameTimeNanos >= 0) lastFrameTimeNanos else -1L
    isRunning = true
    try {
        while (isRunning) {
            clock.withFrame { frameTime ->
                if (start < 0) start = frameTime
                // Capped so the last frame lands on the decay's end: with a 300 ms duration, a
                // frame at 316 ms computes at 300 ms, and then the run stops.
                val playTime = minOf(frameTime - start, duration)
                value = spec.getValueFromNanos(playTime, initialValue, initialVelocity)
                velocityValue = spec.getVelocityFromNanos(playTime, initialVelocity)
                lastFrameTimeNanos = frameTime
                val scope = MotionScope(value, velocityValue)
                block(scope)
                if (scope.cancelled || playTime >= duration) isRunning = false
            }
        }
    } finally {
        // Cleared even when the frame wait is cancelled or the block throws.
        isRunning = false
    }
}
