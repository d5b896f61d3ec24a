/*
 * Wraps an initial value in a new MutableValue.
 */
package runtime

/** Makes observable state. */
object StateFactory {
    @JvmStatic
    fun mutableState(value: Any?): MutableValue = MutableValue(value)
}
