/*
 * Being a fun interface, any lambda that returns a Long can serve as the clock.
 */
package app.timing

/** The wall clock that refresh deadlines are read against (milliseconds since the epoch). */
fun interface Clock {
    fun currentTimeMillis(): Long
}
