/*
 * A fun interface, so a lambda returning T can serve as a provider.
 */
package inject

/** Gives an object each time it is asked. */
fun interface Provider<T> {
    fun get(): T
}
