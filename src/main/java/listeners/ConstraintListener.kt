/*
 * A single-method fun interface; the state it passes is untyped and may be null.
 */
package listeners

/** Told each new state of a constraint it watches. */
fun interface ConstraintListener {
    fun onConstraintChanged(state: Any?)
}
