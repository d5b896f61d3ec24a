/*
 * Reads wall-clock time from System.currentTimeMillis; sync just stores that reading in a volatile
 * field.
 */
package time

/** The chat's clock. */
object TimeUtil {
    /** The time now, in milliseconds since the epoch. */
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** When the chat's clock was last synced (ms), 0 before the first sync. */
    @Volatile
    @JvmStatic
    var lastSyncTime: Long = 0L
        /**
         * Only sync writes it; volatile makes each write visible to readers on other threads.
         */
        private set

    /**
     * Syncs the chat's clock before a chat starts. The clock is the device's (no server offset is
     * kept), so a sync records when it was made.
     */
    @JvmStatic
    fun sync() {
        lastSyncTime = getCurrentTime()
    }

    /** The time now as a stamp for file names: date, time and milliseconds, e.g. 20261214_023045_123. */
    @JvmStatic
    fun timestamp(): String = java.text.SimpleDateFormat("yyyyMMdd_HHmmss_SSS", java.util.Locale.US).format(java.util.Date(getCurrentTime()))
}
