/*
 * Raises runtime errors as IllegalStateException with a fixed prefix, and prunes pending
 * invalidations in a slot range.
 */
package runtime

/** The composer's own error reports and its bookkeeping of pending invalidations. */
object ComposerErrors {
    /** A fault in the composer's use: always throws, with [message]. */
    @JvmStatic
    fun runtimeError(message: String): Nothing =
        throw IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message).")

    /** Drops from [invalidations] each slot in start until end. */
    @JvmStatic
    fun removeRange(start: Int, end: Int, invalidations: MutableList<Int>) {
        // Drops every matching entry, not just the first; start 2 and end 5 remove 2, 3 and 4 but
        // keep 5.
        invalidations.removeAll { it in start until end }
    }
}
