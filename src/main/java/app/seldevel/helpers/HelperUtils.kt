/*
 * Calendar and popup helpers, plus the single activity lifecycle monitor. startOfDay and
 * matchesDate build on copyCalendarWithDate, so the caller's calendar is left unchanged and
 * results keep its zone and settings.
 */
package app.seldevel.helpers

import android.app.Application
import app.lifecycle.ViewProvider
import kotlin.time.toDuration

object HelperUtils {
    /** The one activity monitor, registered with the application on first use. */
    @JvmStatic
    fun getLifecycleTracker(application: Application): ViewProvider =
        ViewProvider.instance ?: synchronized(ViewProvider::class.java) {
            ViewProvider.instance ?: ViewProvider().also {
                application.registerActivityLifecycleCallbacks(it.callbacks)
                ViewProvider.instance = it
            }
        }

    /** A copy of [calendar] (its zone and settings) set to the start of the day of [date]. */
    @JvmStatic
    fun startOfDay(calendar: java.util.Calendar, date: java.util.Date): java.util.Calendar {
        val copy = copyCalendarWithDate(calendar, date)
        // E.g. 14:35:10.250 becomes 00:00:00.000 of the same day in the copy's zone.
        copy.set(java.util.Calendar.HOUR_OF_DAY, 0)
        copy.set(java.util.Calendar.MINUTE, 0)
        copy.set(java.util.Calendar.SECOND, 0)
        copy.set(java.util.Calendar.MILLISECOND, 0)
        return copy
    }

    /** A copy of [calendar] set to [date]. */
    @JvmStatic
    fun copyCalendarWithDate(calendar: java.util.Calendar, date: java.util.Date): java.util.Calendar {
        val copy = calendar.clone() as java.util.Calendar
        copy.time = date
        return copy
    }

    /**
     * The start of the next day on or after [dayStart] that falls on day [day] of [month] (any
     * month when null), searching from the calendar's date up to a year ahead; null when none.
     */
    @JvmStatic
    fun matchesDate(day: Int, month: Int?, calendar: java.util.Calendar, dayStart: java.util.Date): java.util.Calendar? {
        val candidate = startOfDay(calendar, dayStart)
        // 367 tries cover every day of a leap year plus the start day; month is Calendar's
        // zero-based MONTH. E.g. day 31 with month null, starting on the 10th of a 30-day month,
        // finds the 31st of the following month. Day 31 with month 1 never matches and gives null.
        for (i in 0..366) {
            if (candidate.get(java.util.Calendar.DAY_OF_MONTH) == day &&
                (month == null || candidate.get(java.util.Calendar.MONTH) == month)
            ) {
                return candidate
            }
            candidate.add(java.util.Calendar.DAY_OF_YEAR, 1)
        }
        return null
    }

    /**
     * A popup's position on one axis: [position] when the popup of [size] fits in [windowSize]
     * from there, else moved back inside (towards the start when [ltr], the end otherwise).
     */
    @JvmStatic
    fun clampPosition(position: Int, size: Int, windowSize: Int, ltr: Boolean): Int {
        // Needed because coerceIn throws when windowSize - size is below 0. E.g. size 1200 in a
        // window of 1000 gives 0, or -200 when not ltr.
        if (size >= windowSize) return if (ltr) 0 else windowSize - size
        // E.g. position 800, size 300, window 1000 gives 700.
        return position.coerceIn(0, windowSize - size)
    }

    @JvmStatic
    fun durationOfInt(value: Int, unit: kotlin.time.DurationUnit): kotlin.time.Duration = value.toDuration(unit)
}
