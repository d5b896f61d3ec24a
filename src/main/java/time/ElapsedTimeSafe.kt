/*
 * Implementations return milliseconds; neither the epoch nor monotonicity is fixed here.
 */
package time

/** A clock: the current time in milliseconds. */
interface ElapsedTimeSafe {
    fun getCurrentElapsedTime(): Long
}
