/*
 * Each conversion passes TIME_UNSET and Long.MIN_VALUE through untouched and scales every other
 * value.
 */
package util

/** Conversions between microseconds and milliseconds; the unset time passes through unchanged. */
object TimeUnits {
    /** The value that stands for "no time set". */
    const val TIME_UNSET = -9223372036854775807L

    @JvmStatic
    fun msToUs(timeMs: Long): Long =
        if (timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE) timeMs else timeMs * 1000L

    /**
     * The division truncates toward zero: 1999 us gives 1 ms, and -1999 gives -1.
     */
    @JvmStatic
    fun usToMs(timeUs: Long): Long =
        if (timeUs == TIME_UNSET || timeUs == Long.MIN_VALUE) timeUs else timeUs / 1000L
}
