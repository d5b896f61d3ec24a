/*
 * A fun interface, so a Kotlin lambda can stand for it.
 */
package listener

/** Told of changes a hub sends out. */
fun interface Listener {
    fun onChanged(value: Any?)
}
