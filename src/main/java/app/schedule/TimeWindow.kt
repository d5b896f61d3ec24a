/*
 * Half-open, so back-to-back windows never both contain their shared instant.
 */
package app.schedule

import java.util.Calendar
import java.util.Date
import kotlin.time.Duration

/** A window of time from [start] (included) to [end] (excluded). */
data class TimeWindow(val start: Date, val end: Date) {
    /**
     * The end is the start plus the duration in whole milliseconds.
     */
    constructor(start: Calendar, duration: Duration) : this(start.time, Date(start.timeInMillis + duration.inWholeMilliseconds))

    fun contains(date: Date): Boolean = date >= start && date < end
}
