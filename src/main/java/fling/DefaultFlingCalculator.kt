/*
 * Turns a fling's starting velocity into a travel distance and a duration in milliseconds.
 * flingInfo scales splineDeceleration's logarithm by Deceleration.rate for both. friction and
 * physicalCoefficient start at 0 and must be set before use, or the logarithm's quotient divides
 * by zero.
 */
package fling

import motion.Deceleration
import motion.FlingInfo

/** Works out flings from their initial velocity, with the platform's spline. */
class DefaultFlingCalculator {
    @JvmField
    var friction: Float = 0f

    /** Gravity in pixels per second squared, scaled to the screen's density. */
    @JvmField
    var physicalCoefficient: Float = 0f

    fun splineDeceleration(velocity: Float): Double =
        Math.log(0.35 * Math.abs(velocity) / (friction * physicalCoefficient))

    fun flingInfo(velocity: Float): FlingInfo {
        val deceleration = splineDeceleration(velocity)
        val rate = Deceleration.rate.toDouble()
        // Example: when friction times physicalCoefficient equals 0.35 times the absolute
        // velocity, the logarithm is 0, so distance equals that product and duration is 1000 ms
        // whatever the rate.
        val distance = friction * physicalCoefficient * Math.exp(rate / (rate - 1.0) * deceleration)
        val duration = (Math.exp(deceleration / (rate - 1.0)) * 1000.0).toLong()
        return FlingInfo(velocity, distance.toFloat(), duration)
    }
}
