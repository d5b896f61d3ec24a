/*
 * Pairs a measured size with a placement block that runs only when placeChildren is called, and
 * runs again on every call.
 */
package measuring

import androidx.compose.ui.layout.Placeable

/** A measured layout: its size and the block that places its children. */
class MeasureOutcome(val width: Int, val height: Int, private val placement: (Placeable.PlacementScope) -> Unit) {
    fun placeChildren(scope: Placeable.PlacementScope) {
        placement(scope)
    }
}
