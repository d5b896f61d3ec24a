/*
 * A single-method interface, so a lambda can serve as the placement step of a result.
 */
package app.ui.node

/** A measured layout that can place its children. */
fun interface MeasureResult {
    fun placeChildren()
}
