/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package app.result

/** Told each value its source gives (a field's text after each edit). */
fun interface ResultCallback {
    fun dispatch(value: Any?)
}
