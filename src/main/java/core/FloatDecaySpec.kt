/*
 * Times are in nanoseconds, and every method is driven by the same initial velocity, so one spec
 * gives the duration, end value, value and velocity at any play time.
 */
package core

/** How a float value slows down from an initial velocity until it stops. */
interface FloatDecaySpec {
    /** Below this speed the value counts as stopped. */
    fun getAbsVelocityThreshold(): Float

    fun getDurationNanos(initialVelocity: Float): Long

    fun getTargetValue(initialValue: Float, initialVelocity: Float): Float

    fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float

    fun getVelocityFromNanos(playTimeNanos: Long, initialVelocity: Float): Float
}
