/*
 * offsetUs is mutable; adjust adds its current value, e.g. 1000 plus 500 gives 1500.
 */
package timing

/** A shift (µs) added to the timestamps read from a stream. */
class TimeOffset(@JvmField var offsetUs: Long) {
    fun adjust(timeUs: Long): Long = timeUs + offsetUs
}
