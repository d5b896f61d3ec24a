package time

/** The chat's clock. */
object TimeUtil {
    /** The time now, in milliseconds since the epoch. */
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()
}
