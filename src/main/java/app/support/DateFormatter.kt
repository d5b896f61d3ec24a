/*
 * Argument checks that throw IllegalArgumentException, and time formatting that picks a 12- or
 * 24-hour pattern from the device setting.
 */
package app.support

import android.text.format.DateFormat
import app.init.InitHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Argument checks the readers and decoders make before they work on their input. */
object DateFormatter {
    /**
     * Throws a bare IllegalArgumentException, with no message, when the expression is false.
     */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** Throws when [expression] is false, with [template]'s %s filled in with [arg]. */
    @JvmStatic
    fun checkArgument(expression: Boolean, template: String, arg: Any?) {
        // Only the first %s is filled: (false, "size %s", 5) throws with "size 5", and a null arg
        // reads "null".
        if (!expression) throw IllegalArgumentException(template.replaceFirst("%s", arg.toString()))
    }

    /**
     * The time (ms) in the first pattern when the device uses the 24-hour clock, else in the
     * second one.
     */
    @JvmStatic
    fun formatDate(time: Long, pattern24: String, pattern12: String): String {
        val application = InitHelper.getApplication()
        // Before the application is set, the 24-hour pattern is used.
        val pattern = if (application == null || DateFormat.is24HourFormat(application)) pattern24 else pattern12
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    /** The time of day of [time] (ms): "HH:mm" on a 24-hour device, else "hh:mm a". */
    @JvmStatic
    fun formatTime(time: Long): String = formatDate(time, "HH:mm", "hh:mm a")
}
