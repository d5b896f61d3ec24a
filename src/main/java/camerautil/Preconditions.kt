/*
 * Throws IllegalArgumentException with the given message when a condition is false.
 */
package camerautil

object Preconditions {
    @JvmStatic
    fun checkArgument(expression: Boolean, message: String) {
        if (!expression) throw IllegalArgumentException(message)
    }
}
