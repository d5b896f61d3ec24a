/*
 * plus checks infinities first, then wrapped overflow, then clamps results that reach the
 * sentinels, so a finite result always stays strictly between them.
 */
package durations

/**
 * A time span held as a Long count of nanoseconds. [POSITIVE_INFINITE] and [NEGATIVE_INFINITE]
 * stand for spans too long to count; sums that pass them saturate there.
 */
object TimeSpan {
    const val POSITIVE_INFINITE: Long = Long.MAX_VALUE
    /**
     * -Long.MAX_VALUE rather than Long.MIN_VALUE, so negate maps each infinity onto the other
     * without overflow.
     */
    const val NEGATIVE_INFINITE: Long = -Long.MAX_VALUE

    @JvmStatic
    fun isInfinite(span: Long): Boolean = span == POSITIVE_INFINITE || span == NEGATIVE_INFINITE

    /** The sum of two spans; infinite + finite is that infinity, opposite infinities are an error. */
    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        if (isInfinite(a)) {
            if (isInfinite(b) && a != b) throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
            return a
        }
        if (isInfinite(b)) return b
        val sum = a + b
        // The sum's sign differs from both inputs only when the true sum left the Long range.
        // Example: MAX-1 plus 5 wraps negative, a is positive, so the result is POSITIVE_INFINITE.
        if (((a xor sum) and (b xor sum)) < 0L) return if (a < 0L) NEGATIVE_INFINITE else POSITIVE_INFINITE
        // Unwrapped sums can still reach a sentinel: -(MAX-1) plus -2 is Long.MIN_VALUE, which is
        // clamped to NEGATIVE_INFINITE.
        return when {
            sum >= POSITIVE_INFINITE -> POSITIVE_INFINITE
            sum <= NEGATIVE_INFINITE -> NEGATIVE_INFINITE
            else -> sum
        }
    }

    /** The span with its sign turned; infinities swap. */
    @JvmStatic
    fun negate(span: Long): Long = -span
}
