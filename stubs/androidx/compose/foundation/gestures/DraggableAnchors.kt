// Stand-in for androidx.compose.foundation.gestures.DraggableAnchors (Compose foundation, an AAR): the values
// dragged content can settle at, each at a position (pixels).
package androidx.compose.foundation.gestures

/**
 * A class over a map here; Compose's DraggableAnchors is an interface.
 */
class DraggableAnchors<T>(private val positions: Map<T, Float>) {
    /** The position of [value]'s anchor, NaN when it has none. */
    fun positionOf(value: T): Float = positions[value] ?: Float.NaN

    /** The anchor nearest to [position] among those at or above it ([searchUpwards]) or at or below it. */
    fun closestAnchor(position: Float, searchUpwards: Boolean): T? =
        positions.entries
            .filter { if (searchUpwards) it.value >= position else it.value <= position }
            .minByOrNull { Math.abs(it.value - position) }?.key
}
