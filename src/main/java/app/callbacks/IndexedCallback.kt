/*
 * A fun interface, so a lambda taking an index and a value can implement it.
 */
package app.callbacks

/** Hears values that come tagged with an index (a request code, a position, ...). */
fun interface IndexedCallback {
    fun deliver(index: Int, value: Any?)
}
