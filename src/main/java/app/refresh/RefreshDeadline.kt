/*
 * Compare the deadline against the same clock; the field is volatile so other threads see each
 * move.
 */
package app.refresh

import app.timing.Clock
import kotlin.time.Duration

/**
 * When the next refresh of a value is due, in the clock's milliseconds. Due at once until a
 * refresh moves it ahead.
 */
class RefreshDeadline(private val clock: Clock) {
    @Volatile
    var deadlineMillis: Long = clock.currentTimeMillis()
        private set

    /** Sets the next refresh interval after the clock's current time. */
    fun refreshIn(interval: Duration) {
        // Example: at clock time 1,000 with a 30 s interval the deadline becomes 31,000; a
        // fraction of a millisecond is truncated.
        deadlineMillis = clock.currentTimeMillis() + interval.inWholeMilliseconds
    }
}
