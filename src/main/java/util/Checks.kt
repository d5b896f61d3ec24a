package util

/** Argument checks. */
object Checks {
    /** [value] itself; a null throws NullPointerException with [message]. */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
