/*
 * Only forwards to time.TimeUtil.getCurrentTime, so both report the same clock.
 */
package util

/** The clock that the chat's incoming-message jobs stamp their changes with: the chat's clock (time.TimeUtil). */
object TimeUtil {
    @JvmStatic
    fun currentTimeMillis(): Long = time.TimeUtil.getCurrentTime()
}
