/*
 * A single callback; the result's type is whatever the finishing work passes.
 */
package app.util

/** Receives the result of work that a handler finished. */
interface HandlerWrapper {
    fun onResult(p0: Any?)
}
