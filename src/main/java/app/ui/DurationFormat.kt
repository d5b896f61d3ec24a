/*
 * Holds packed colour constants and a helper that turns millisecond durations into clock text.
 */
package app.ui

/**
 * Packed colours as Compose's Color values hold them (ARGB in the high 32 bits): UNSPECIFIED is the
 * colour that is not set; a glowing rim fades from RimStart (clear white) to RimEnd (white at 40%).
 */
object DurationFormat {
    const val UNSPECIFIED = 16L
    const val RimStart = 0x00FFFFFFL shl 32
    const val RimEnd = 0x66FFFFFFL shl 32

    @JvmStatic
    fun areEqual(first: Long, second: Long) = first == second

    /** Milliseconds as m:ss, or h:mm:ss from an hour on: 65000 gives "1:05". */
    @JvmStatic
    fun format(duration: Long): String {
        // Integer division drops the leftover milliseconds, so 65999 still gives 1:05.
        val seconds = duration / 1000
        val hours = seconds / 3600
        // Minutes wrap at 60 once there are hours: 3725000 ms is 3725 s, which gives 1 hour, 2
        // minutes and 5 seconds, shown as 1:02:05.
        val minutes = seconds / 60 % 60
        val rest = seconds % 60
        // Locale.ROOT keeps plain ASCII digits whatever the device's language is.
        return if (hours > 0) String.format(java.util.Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
        else String.format(java.util.Locale.ROOT, "%d:%02d", minutes, rest)
    }
}
