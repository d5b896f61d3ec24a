/*
 * Animates a vector from three frames: the initial value, the target and the initial velocity. It
 * returns new frames for the value and velocity at a play time in nanoseconds, plus the total
 * duration and the end velocity.
 */
package animation

/**
 * Animates a vector of values: its duration, and its value and velocity at a play time, from an
 * initial value, a target value and an initial velocity.
 */
interface VelocityCalculator {
    fun calculateDuration(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Long

    fun computeValue(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame

    fun computeVelocity(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame

    fun computeEndVelocity(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame
}
