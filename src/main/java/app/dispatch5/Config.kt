/*
 * Declares a keyed store of use-case settings.
 */
package app.dispatch5

/** A camera use case's settings, each value under its Option. */
interface Config {
    fun contains(option: Option<*>): Boolean

    /** The options that hold a value. */
    fun listOptions(): Set<Option<*>>

    /** The value under option; null when it holds none. */
    fun <T> retrieve(option: Option<T>): T?

    /** The value under option, or default when it holds none. */
    fun <T> retrieveOrDefault(option: Option<T>, default: T?): T?
}
