/*
 * TimeUnit conversion saturates at Long.MIN_VALUE and Long.MAX_VALUE; the results are then clamped
 * onto TimeSpan's sentinels.
 */
package durationutil

import durations.SpanUnit
import durations.SpanUnits
import durations.TimeSpan

/** Makes [TimeSpan]s from counts of a unit. */
object TimeSpanConversions {
    /** [value] units as a span; counts too large for nanoseconds become the infinity of their sign. */
    @JvmStatic
    fun toTimeSpan(value: Long, unit: SpanUnit): Long {
        val nanos = SpanUnits.convert(value, unit, SpanUnit.NANOSECONDS)
        return when {
            nanos >= TimeSpan.POSITIVE_INFINITE -> TimeSpan.POSITIVE_INFINITE
            // A saturated Long.MIN_VALUE lies below -Long.MAX_VALUE, so it becomes
            // NEGATIVE_INFINITE here.
            nanos <= TimeSpan.NEGATIVE_INFINITE -> TimeSpan.NEGATIVE_INFINITE
            else -> nanos
        }
    }
}
