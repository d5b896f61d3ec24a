/*
 * Throws an IllegalStateException with no message when the given condition is false.
 */
package asserts

/** Checks of the state the code relies on. */
object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
