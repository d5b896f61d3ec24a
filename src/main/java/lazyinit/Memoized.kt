/*
 * Runs initializer at the first get; every later get returns that same result.
 */
package lazyinit

/** Gives what [initializer] makes, making it once. */
class Memoized(private val initializer: () -> Any?) {
    private val value by lazy(initializer)

    fun get(): Any? = value
}
