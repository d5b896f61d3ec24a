package app.compose

import app.frames.frameClock
import core.FloatDecaySpec
import kotlinx.coroutines.currentCoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.abs

/**
 * How a fling moves: frame after frame (on the context's frame clock) it scrolls by what [decay]
 * covers from the fling's velocity, until the decay ends or the content takes less than a
 * delta (an edge), and gives back the velocity it had then.
 */
class FlingBehavior(private val decay: FloatDecaySpec) {

    /** [performFling] for compiled callers: the velocity left (a Float), or COROUTINE_SUSPENDED. */
    fun fling(scope: ScrollScopeAdapter, velocity: Float, continuation: Continuation<Any?>): Any? =
        suspend { performFling(scope, velocity) }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun performFling(scope: DeltaConsumer, velocity: Float): Float {
        // A velocity of a pixel a second or less does not move the content.
        if (abs(velocity) <= 1f) return velocity
        val clock = frameClock(currentCoroutineContext())
        val duration = decay.getDurationNanos(velocity)
        var start = -1L
        var lastValue = 0f
        var velocityLeft = velocity
        var done = false
        while (!done) {
            done = clock.withFrame { frameTime ->
                if (start < 0) start = frameTime
                val playTime = minOf(frameTime - start, duration)
                val value = decay.getValueFromNanos(playTime, 0f, velocity)
                velocityLeft = decay.getVelocityFromNanos(playTime, velocity)
                val delta = value - lastValue
                val consumed = scope.consume(delta)
                lastValue = value
                abs(delta - consumed) > 0.5f || playTime >= duration
            }
        }
        return velocityLeft
    }
}
