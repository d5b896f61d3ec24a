/*
 * Two static formatters for message rows: one scales a byte count by powers of 1024, the other
 * renders a timestamp in the device's current locale.
 */
package formatting

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Sizes and times as the chat's message rows show them. */
object FormatUtil {
    /** A file size in bytes as text: "512 B", "1.5 KB", "2.0 MB", "1.2 GB". */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        // Example: 1,572,864 bytes is 1536 KB, and one step gives 1.5 MB. Units stop at TB, so
        // larger sizes print as TB values above 1024.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024.0
            unit++
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** A time (ms) as its date and time in the device's locale, short form. */
    @JvmStatic
    fun formatDateTime(time: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(Date(time))
}
