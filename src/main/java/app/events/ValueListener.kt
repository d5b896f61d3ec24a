/*
 * A single-method interface whose implementations receive two untyped keys and an int.
 */
package app.events

/** Told of a value: the two keys of its source and the value itself. */
fun interface ValueListener {
    fun onValue(first: Any?, second: Any?, value: Int)
}
