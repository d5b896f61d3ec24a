/*
 * Turns a timestamp into local clock minutes in a zone and tests them against the window.
 */
package timing

import java.util.Calendar
import java.util.TimeZone

/**
 * A daily window from [startMinute] to [endMinute] (minutes after midnight). A window whose end is
 * before its start runs past midnight.
 */
data class TimeRange(val startMinute: Int, val endMinute: Int) {
    fun contains(timeMs: Long, zone: TimeZone): Boolean {
        val calendar = Calendar.getInstance(zone)
        calendar.timeInMillis = timeMs
        val minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // Start inclusive, end exclusive: (1320, 360) holds 23:30 and 05:59 but not 06:00; equal
        // ends give an empty window.
        return if (startMinute <= endMinute) minute in startMinute until endMinute
        else minute >= startMinute || minute < endMinute
    }
}
