/*
 * Source of elapsed real time for the media code.
 */
package media

/** The time source media components read, so tests can hand in their own. */
interface Clock {
    fun elapsedRealtime(): Long
}
