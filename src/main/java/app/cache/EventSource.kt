/*
 * Caches source's result on the first get; a throwing source is tried again on the next get.
 */
package app.cache

/** A value read from its source on the first get and kept for every later get. */
class EventSource<T>(source: () -> T) {
    private val value by lazy(source)

    fun get(): T = value
}
