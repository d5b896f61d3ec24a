/*
 * A condition that holds while a time range contains the given instant, read in a chosen time
 * zone.
 */
package conditions

import timing.TimeRange
import java.util.TimeZone

/** Met while the time falls in [range], read in [timeZone] (the device's zone when null). */
class TimeWindowCondition(val range: TimeRange, val timeZone: TimeZone?) : Condition {
    /**
     * TimeZone.getDefault is read on each call, so a change to the device's zone is picked up.
     */
    override fun isMet(timeMs: Long): Boolean = range.contains(timeMs, timeZone ?: TimeZone.getDefault())
}
