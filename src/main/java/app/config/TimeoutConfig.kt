/*
 * Holds per-type timeout durations in milliseconds: a fixed 5-second table, a fixed 10-second
 * table, and a mutable working table copied from the short one, which lookups read under the
 * object's lock.
 */
package app.config

import app.timeout.TimeoutType
import java.util.concurrent.TimeUnit

object TimeoutConfig {

    val shortTimeouts: Map<TimeoutType, Long> = mapOf(
        TimeoutType.SECRET_FIELDS to TimeUnit.SECONDS.toMillis(5),
        TimeoutType.CREDIT_CARD_MASKING to TimeUnit.SECONDS.toMillis(5),
        TimeoutType.DISPLAY_FIELDS to TimeUnit.SECONDS.toMillis(5)
    )

    val longTimeouts: Map<TimeoutType, Long> = mapOf(
        TimeoutType.SECRET_FIELDS to TimeUnit.SECONDS.toMillis(10),
        TimeoutType.CREDIT_CARD_MASKING to TimeUnit.SECONDS.toMillis(10),
        TimeoutType.DISPLAY_FIELDS to TimeUnit.SECONDS.toMillis(10)
    )

    val timeoutsByType = shortTimeouts.toMutableMap()

    @Synchronized
    fun getTimeoutMillis(type: TimeoutType): Long {
        // getValue throws NoSuchElementException for a type with no entry in the working table.
        return timeoutsByType.getValue(type)
    }
}
