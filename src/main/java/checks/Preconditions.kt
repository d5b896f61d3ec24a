/*
 * Guards that throw at the first broken condition: a null value, a false argument or a false
 * state.
 */
package checks

object Preconditions {
    /**
     * The message names the value, so checkNotNull(null, "uri") throws "uri == null"; a non-null
     * value comes back unchanged.
     */
    @JvmStatic
    fun <T> checkNotNull(value: T?, name: String): T = value ?: throw NullPointerException("$name == null")

    /** Throws IllegalArgumentException when [expression] is false. */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** Throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
