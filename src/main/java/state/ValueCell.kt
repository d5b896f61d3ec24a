/*
 * A public volatile field that Java reads directly; it may hold any value, including null, from
 * construction on.
 */
package state

/** One value that threads share; a write is seen by every later read. */
class ValueCell(initial: Any?) {
    @JvmField
    @Volatile
    var value: Any? = initial
}
