/*
 * Argument check used by the media helpers.
 */
package media

/** Checks on the values the media helpers are given. */
object EmptyString {
    /** Throws IllegalArgumentException when [value] is negative. */
    @JvmStatic
    fun check(value: Int) {
        // check(0) passes, while check(-1) throws with the message "value must not be negative:
        // -1".
        require(value >= 0) { "value must not be negative: $value" }
    }
}
