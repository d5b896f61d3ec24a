/*
 * Reports its timing in milliseconds and picks frames from a time in nanoseconds plus start, end
 * and output frames.
 */
package animation

/**
 * An animation of a given duration and delay that picks the frame to show at a time between a
 * start and an end frame.
 */
interface DurationAnimation {
    fun last(timeNanos: Long, start: Frame, end: Frame, frame: Frame): Frame

    fun durationMillis(): Int

    fun delayMillis(): Int

    fun select(timeNanos: Long, start: Frame, end: Frame, frame: Frame): Frame
}
