/*
 * A single-method interface, so Kotlin lambdas can implement it.
 */
package app.state

/** A state whose [current] value is read at draw time. */
fun interface StateValue {
    fun current(): Any?
}
