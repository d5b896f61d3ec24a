/*
 * Wraps Kotlin's lazy, so initializer runs once, at the first value read.
 */
package lazyvalue

/** A value made the first time it is asked for. */
class LazyValue(initializer: () -> Any?) {
    private val lazy = lazy(initializer)

    val value: Any?
        get() = lazy.value
}
