package app.schedule

/** A time of day range, from start to end (hours 0-23, minutes 0-59); the end may be before the start (over midnight). */
data class TimeRange(val startHour: Int, val startMinute: Int, val endHour: Int, val endMinute: Int)
