/*
 * Returns arg typed as non-null, or throws NullPointerException carrying message as given.
 */
package checks

/** Checks of arguments. */
object ArgumentChecks {
    @JvmStatic
    fun <T> checkNotNull(arg: T?, message: String): T = arg ?: throw NullPointerException(message)
}
