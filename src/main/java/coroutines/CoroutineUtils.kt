/*
 * Two separate helpers: a null check that throws a NullPointerException with no message, and a
 * volatile flag that any thread sees current.
 */
package coroutines

object CoroutineUtils {
    /** Throws NullPointerException when value is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    /** Whether a paused screen is handled by ApplicationManager.handlePaused (else as a move to background). */
    @JvmField
    @Volatile
    var enabled = true
}
