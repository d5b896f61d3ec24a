/*
 * Maps an enum constant to its ordinal and a number to its int value, and gives -1 for null or
 * anything else.
 */
package identity

/** The position of a value in its enum (its ordinal), -1 for no value. */
object OrdinalHelper {
    @JvmStatic
    fun ordinal(value: Any?): Int = when (value) {
        null -> -1
        is Enum<*> -> value.ordinal
        is Number -> value.toInt()
        else -> -1
    }
}
