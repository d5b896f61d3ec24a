package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

/** Writes a scheduled message's time for the user: the time alone today, with the date otherwise. */
public class ScheduledMessageTimeUtils {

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
}
