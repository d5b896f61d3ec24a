package app.util

/** The clock the chat's messages are stamped with: the chat's clock (time.TimeUtil). */
object TimeUtil {
    /** The time now, in milliseconds since the epoch. */
    @JvmStatic
    fun currentTime(): Long = time.TimeUtil.getCurrentTime()
}
