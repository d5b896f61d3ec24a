/*
 * Solves the damped spring equation in closed form from the displacement to the target and the
 * start velocity. Value and velocity at any play time therefore come from one formula with no
 * stepping; only durationNanos samples it, one millisecond at a time, to find when the spring
 * settles.
 */
package animation

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A float moved by a spring of unit mass with the given damping ratio and stiffness. The spring
 * counts as settled once both its distance from the target and its velocity (per second) fall
 * below [visibilityThreshold]; it always ends at rest.
 */
class SpringFloatSpec(
    val dampingRatio: Float,
    val stiffness: Float,
    val visibilityThreshold: Float,
) : FloatSpec {
    /**
     * With unit mass, the undamped angular frequency is the square root of stiffness.
     */
    private val naturalFrequency = sqrt(stiffness.toDouble())

    /** Displacement from the target and velocity, t seconds after the start. */
    private fun state(seconds: Double, displacement: Double, velocity: Double): DoubleArray {
        val w0 = naturalFrequency
        val z = dampingRatio.toDouble()
        return when {
            // A ratio above 1 is overdamped: two real decay rates and no oscillation.
            z > 1.0 -> {
                val root = w0 * sqrt(z * z - 1.0)
                val r1 = -z * w0 + root
                val r2 = -z * w0 - root
                // c1 and c2 satisfy c1 + c2 = displacement and c1·r1 + c2·r2 = velocity, so the
                // curve starts at the given state.
                val c1 = (velocity - r2 * displacement) / (r1 - r2)
                val c2 = displacement - c1
                doubleArrayOf(
                    c1 * exp(r1 * seconds) + c2 * exp(r2 * seconds),
                    c1 * r1 * exp(r1 * seconds) + c2 * r2 * exp(r2 * seconds),
                )
            }
            // An exact comparison: only a ratio of exactly 1 takes the critically damped formula.
            z == 1.0 -> {
                val b = velocity + w0 * displacement
                val decay = exp(-w0 * seconds)
                val x = (displacement + b * seconds) * decay
                doubleArrayOf(x, b * decay - w0 * x)
            }
            else -> {
                val wd = w0 * sqrt(1.0 - z * z)
                // A ratio below 1 oscillates at the damped frequency wd; b is fitted so the start
                // velocity matches.
                val b = (velocity + z * w0 * displacement) / wd
                val decay = exp(-z * w0 * seconds)
                val c = cos(wd * seconds)
                val s = sin(wd * seconds)
                val x = decay * (displacement * c + b * s)
                doubleArrayOf(x, -z * w0 * x + decay * (-displacement * wd * s + b * wd * c))
            }
        }
    }

    override fun durationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        val displacement = (initialValue - targetValue).toDouble()
        var millis = 0L
        // Steps of one millisecond, up to a minute, until the spring has settled.
        while (millis < 60_000L) {
            val now = state(millis / 1000.0, displacement, initialVelocity.toDouble())
            // Example: stiffness 100, ratio 1, displacement 1, starting at rest, gives w0 = 10 and
            // velocity -100t·e^(-10t). The position is already small, but the velocity only drops
            // under a threshold of 0.01 at 912 ms.
            if (abs(now[0]) < visibilityThreshold && abs(now[1]) < visibilityThreshold) {
                break
            }
            millis++
        }
        // A spring that never settles, such as one with ratio 0, returns the 60-second cap.
        return millis * 1_000_000L
    }

    override fun endVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float = 0.0f

    override fun valueAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        val now = state(playTimeNanos / 1e9, (initialValue - targetValue).toDouble(), initialVelocity.toDouble())
        return (targetValue + now[0]).toFloat()
    }

    override fun velocityAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        val now = state(playTimeNanos / 1e9, (initialValue - targetValue).toDouble(), initialVelocity.toDouble())
        return now[1].toFloat()
    }
}
