/*
 * Keeps one volatile value that threads read and write without locking.
 */
package runtime

/** A value a composition reads and may change; [value] is the current one. */
open class ValueHolder(value: Any?) {
    @Volatile
    var value: Any? = value
}
