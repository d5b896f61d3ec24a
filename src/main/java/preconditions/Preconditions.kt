/*
 * Throws IllegalStateException, IllegalArgumentException or NullPointerException, with an optional
 * message, when a condition fails; otherwise it returns normally.
 */
package preconditions

/** Checks of the state the code relies on, with a message. */
object Preconditions {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) throw IllegalStateException(message)
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: String) {
        if (!expression) throw IllegalArgumentException(message)
    }

    /** Throws when [expression] is false, with [template] filled in with [arg] (its %s). */
    @JvmStatic
    fun checkArgumentFormat(arg: Any?, template: String, expression: Boolean) {
        // Only the first %s is replaced, as plain text and not as a regex. A null arg gives
        // "null", and a template without %s is thrown as it is.
        if (!expression) throw IllegalArgumentException(template.replaceFirst("%s", arg.toString()))
    }

    /**
     * Returns the reference itself, typed as non-null, so a caller can check and assign in one
     * step.
     */
    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: String): T = reference ?: throw NullPointerException(message)

    /** Throws when [expression] is false, with [template] filled in with [arg] (its %s). */
    @JvmStatic
    fun checkArgument(expression: Boolean, template: String, arg: Any?) = checkArgumentFormat(arg, template, expression)
}
