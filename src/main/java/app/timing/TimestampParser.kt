/*
 * Only formats; nothing here parses text back into a time.
 */
package app.timing

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Writes times as ISO 8601 text in UTC. */
object TimestampParser {
    /** Millis since the epoch as e.g. "2024-01-02T03:04:05.006Z". */
    @JvmStatic
    fun toTimestamp(millis: Long): String {
        // A SimpleDateFormat must not be shared across threads, so each call makes its own;
        // Locale.US keeps the digits ASCII on any device.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // Without UTC, the literal Z would be printed after a local time.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(millis))
    }
}
