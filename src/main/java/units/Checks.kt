/*
 * Throws IllegalArgumentException with the given message; typed Nothing, so it never returns.
 */
package units

/** Failing checks of sizes. */
object Checks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
