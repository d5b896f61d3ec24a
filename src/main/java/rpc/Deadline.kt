/*
 * A deadline on the nanoTime clock. Expiry compares the difference with zero, which stays correct
 * even when the counter wraps around.
 */
package rpc

/** A point in time ([deadlineNanos] on the System.nanoTime clock) by which a call must end. */
class Deadline(private val deadlineNanos: Long) {
    fun isExpired(): Boolean = System.nanoTime() - deadlineNanos >= 0

    companion object {
        @JvmStatic
        fun after(durationNanos: Long) = Deadline(System.nanoTime() + durationNanos)
    }
}
