/*
 * Formats times of day in the default locale and time zone using DateFormat.
 */
package viewutils

import java.text.DateFormat
import java.util.Date

object TimeFormatter {
    /** The time of day of a time in milliseconds, in the device's short style ("3:07 PM"). */
    @JvmStatic
    fun format(timeMillis: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(timeMillis))
}
