/*
 * Wraps a suspending fetch so that errors come back as Result values and only successes push the
 * refresh deadline forward. The deadline is the RefreshDeadline held as timestamp's extras, so
 * anything that reads that source sees each move. initialDelay and maximumDelay set the bounds of
 * the wait between polls after failures.
 */
package app.timing

import app.refresh.RefreshDeadline
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Fetches the value stored under a key, handing on the change token the caller holds, and keeps
 * when the next refresh is due: each success moves that deadline refreshInterval past the clock.
 * ChangeTokenFlow polls it, waiting for the deadline after a success and backing off from
 * initialDelay up to maximumDelay after failures.
 */
class ChangeTokenClient(
    clock: Clock,
    private val refreshInterval: Duration,
    private val fetch: suspend (key: String, changeToken: UUID) -> Any?,
) {
    /** Its extras are the RefreshDeadline built from the clock. */
    val timestamp: TimestampSource = TimestampSource(clock, -1L)

    val pacer: Pacer = Pacer

    /** One fetch for the key; a failure (other than cancellation) comes back as a failed Result. */
    suspend fun processCallRequest(key: String, changeToken: UUID): Result<Any?> {
        // Cancellation is rethrown rather than wrapped, so a cancelled caller stops instead of
        // seeing an ordinary failure. Only Exception is caught, so Errors still propagate.
        val result = try {
            Result.success(fetch(key, changeToken))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // E.g. with a 30 s interval, a success at clock time T sets the deadline to T + 30 s, and
        // a failure leaves it unchanged.
        if (result.isSuccess) {
            (timestamp.extras as RefreshDeadline).refreshIn(refreshInterval)
        }
        return result
    }

    companion object {
        /** The first wait after a failure. */
        val initialDelay: Duration = 1.seconds

        /** The longest wait after failures in a row. */
        val maximumDelay: Duration = 64.seconds
    }
}
