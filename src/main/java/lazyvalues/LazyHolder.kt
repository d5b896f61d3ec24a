/*
 * Delegates value to Kotlin's lazy, so initializer runs at most once.
 */
package lazyvalues

/** A value made on first read. */
class LazyHolder(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}
