/*
 * Throws IllegalArgumentException when an argument check fails; checkState passes state checks
 * straight on.
 */
package app.util

object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean, message: String) {
        if (!expression) throw IllegalArgumentException(message)
    }

    /** preconditions.Preconditions.checkState under the name TaggedAdapter imports. */
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = preconditions.Preconditions.checkState(expression, message)
}
