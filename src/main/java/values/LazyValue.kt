/*
 * Wraps a synchronized Kotlin lazy, so concurrent first reads initialize once.
 */
package values

/** A value made the first time it is asked for. */
class LazyValue(initializer: () -> Any?) {
    private val lazy = lazy(initializer)

    fun isInitialized() = lazy.isInitialized()

    fun getValue(): Any? = lazy.value
}
