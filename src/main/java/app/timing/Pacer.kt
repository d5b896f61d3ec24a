/*
 * Suspends for a duration in chunks of at most 30 seconds. Before each chunk it recomputes the
 * remaining time from the wall clock, so the total wait follows System.currentTimeMillis and not
 * the sum of the delays.
 */
package app.timing

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

object Pacer {

    private val MAX_STEP_MILLIS = 30.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

    @JvmName("delayFor")
    suspend fun delayFor(duration: Duration) {
        // Infinite and non-positive durations return at once
        if (duration.isInfinite()) return
        if (!duration.isPositive()) return

        val startTime = System.currentTimeMillis()
        val totalMillis = duration.inWholeMilliseconds

        while (true) {
            val elapsed = System.currentTimeMillis() - startTime
            val remaining = totalMillis - elapsed
            
            if (remaining <= 0) break
            
            // For example, 75 s is waited as a 30 s chunk, then about 30 s, then about 15 s.
            val step = if (remaining > MAX_STEP_MILLIS) MAX_STEP_MILLIS else remaining
            delay(step.toDuration(DurationUnit.MILLISECONDS))
        }
    }
}
