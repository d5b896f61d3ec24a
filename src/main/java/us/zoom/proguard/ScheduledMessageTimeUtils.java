/*
 * Formats times and periods for scheduling screens in the user's locale, time zone and 12- or
 * 24-hour choice. formatScheduledTime lets DateUtils pick a pattern from flags. The date and time
 * methods share the private format helper, which points each platform formatter at the calendar's
 * zone first.
 */
package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

/** Writes a scheduled message's time for the user: the time alone today, with the date otherwise. */
public class ScheduledMessageTimeUtils {

    /**
     * Flags build up step by step: time always, date with abbreviated month only when timeMillis
     * is outside today, and 24-hour form when the device uses it. A time tomorrow on a 24-hour
     * device thus gets all four flags.
     */
    public static String formatScheduledTime(Context context, long timeMillis) {
        int flags = DateUtils.FORMAT_SHOW_TIME;
        if (!DateUtils.isToday(timeMillis)) {
            flags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        }
        if (DateFormat.is24HourFormat(context)) {
            flags |= DateUtils.FORMAT_24HOUR;
        }
        return DateUtils.formatDateTime(context, timeMillis, flags);
    }
    /** The day of calendar, in the user's date format and the calendar's time zone. */
    public static String formatDate(Context context, java.util.Calendar calendar) {
        return format(DateFormat.getMediumDateFormat(context), calendar);
    }

    /** The time of day of calendar, in the user's 12- or 24-hour format and the calendar's time zone. */
    public static String formatTime(Context context, java.util.Calendar calendar) {
        return format(DateFormat.getTimeFormat(context), calendar);
    }

    public static String formatDateTime(Context context, java.util.Calendar calendar) {
        // Joined with one space, date first, whatever order the locale would use.
        return formatDate(context, calendar) + " " + formatTime(context, calendar);
    }

    private static String format(java.text.DateFormat format, java.util.Calendar calendar) {
        // Needed because a DateFormat formats in its own zone, the default one, not the
        // calendar's.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** The start (local midnight) of the day timeMillis falls in. */
    public static long truncateToDay(long timeMillis) {
        // Uses the device's default zone, so the midnight is local to the device.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(timeMillis);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Writes a period for the user, such as "1 month, 15 days"; parts that are 0 are left out ("0 days" when all are). */
    public static String formatPeriod(Context context, int years, int months, int days) {
        android.content.res.Resources res = context.getResources();
        StringBuilder sb = new StringBuilder();
        if (years > 0) sb.append(res.getQuantityString(us.zoom.videomeetings.R.plurals.zm_period_years_p6, years, years));
        if (months > 0) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(res.getQuantityString(us.zoom.videomeetings.R.plurals.zm_period_months_p6, months, months));
        }
        // The empty-builder test appends the days phrase when years and months added nothing, so
        // (0, 0, 0) still gives a days phrase for 0. For (0, 1, 15) the result is the months
        // phrase, a comma, then the days phrase.
        if (days > 0 || sb.length() == 0) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(res.getQuantityString(us.zoom.videomeetings.R.plurals.zm_period_days_p6, days, days));
        }
        return sb.toString();
    }
}
