/*
 * Defines a float animation as functions of play time in nanoseconds. Each call gets the same
 * start, target and initial velocity, so an implementation can answer any frame without keeping
 * state.
 */
package animation

/** How one float value animates from an initial value to a target value. */
interface FloatSpec {
    fun durationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun endVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun valueAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun velocityAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}
