/*
 * Takes one result value, which may be null.
 */
package app.dispatch5

/** Takes a finished result. */
fun interface ResultCallback {
    fun deliver(value: Any?)
}
