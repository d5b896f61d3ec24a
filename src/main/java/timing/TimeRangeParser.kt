/*
 * Reads both ends as minutes after midnight and builds a TimeRange from them.
 */
package timing

import json.JsonException
import json.JsonValue

/** Reads a [TimeRange] from {"start_hour", "start_minute", "end_hour", "end_minute"}. */
object TimeRangeParser {
    @JvmStatic
    @Throws(JsonException::class)
    fun fromJson(value: JsonValue): TimeRange {
        val map = value.requireMap()
        fun minutes(hourKey: String, minuteKey: String): Int {
            // A non-integer hour reads as -1 so the check rejects it; a missing minute counts as
            // 0.
            val hour = map.require(hourKey).asInt(-1)
            val minute = map.opt(minuteKey).asInt(0)
            // Hour 24 or minute 60 throws; hour 13 and minute 30 give 810.
            if (hour !in 0..23 || minute !in 0..59) throw JsonException("Invalid time range: $value")
            return hour * 60 + minute
        }
        return TimeRange(minutes("start_hour", "start_minute"), minutes("end_hour", "end_minute"))
    }
}
