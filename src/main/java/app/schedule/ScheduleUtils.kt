/*
 * Turns a daily time range into a concrete window on a chosen day, and carries an end that falls
 * past midnight into the next day.
 */
package app.schedule

import app.helpers.ChatStartCallback

object ScheduleUtils {
    /**
     * The window of [range] on the day [dayOffset] days from [day]; a range that ends before it
     * starts runs over midnight into the next day.
     */
    @JvmStatic
    fun nextRange(calendar: ChatStartCallback, day: Date, range: TimeRange, dayOffset: Int): TimeWindow {
        val startDay = calendar.addDays(day, dayOffset).time
        val start = calendar.atTime(startDay, range.startHour, range.startMinute)
        // E.g. 22:00-06:00: 360 <= 1320, so the end is 06:00 the next day. Equal start and end
        // give a full day.
        val endDay = if (range.endHour * 60 + range.endMinute <= range.startHour * 60 + range.startMinute) 1 else 0
        val end = calendar.atTime(calendar.addDays(startDay, endDay).time, range.endHour, range.endMinute)
        return TimeWindow(start.time, end.time)
    }
}

private typealias Date = java.util.Date
