/*
 * The initializer runs only on the first read of value, under Kotlin's default synchronized lazy.
 */
package app.lazy

/** A value computed on first read and kept. */
class LazyValue(initializer: () -> Any?) {
    val value: Any? by lazy(initializer)
}
