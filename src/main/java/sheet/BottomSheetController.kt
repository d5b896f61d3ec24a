/*
 * Keeps the sheet's position in anchoredState and changes it only through moveTo, which checks the
 * anchor map first. hide and partialExpand are the two moves it offers; both set current directly,
 * with no animation in between.
 */
package sheet

/**
 * Moves a bottom sheet between the positions it has anchors for ([anchoredState]); a move to a
 * position without an anchor is refused.
 */
class BottomSheetController(initial: SheetPosition, anchors: Map<SheetPosition, Float>) {
    /** The sheet's offsets (px from the top) by position. */
    class Anchors(@JvmField val positions: Map<SheetPosition, Float>)

    /** The position the sheet is at, among its [anchors]. */
    class AnchoredState(@JvmField var current: SheetPosition, private val anchors: Anchors) {
        fun anchors(): Anchors = anchors
    }

    @JvmField
    val anchoredState = AnchoredState(initial, Anchors(anchors))

    fun currentPosition(): SheetPosition = anchoredState.current

    suspend fun hide() = moveTo(SheetPosition.Hidden)

    suspend fun partialExpand() = moveTo(SheetPosition.PartiallyExpanded)

    private fun moveTo(position: SheetPosition) {
        // Throws IllegalArgumentException before any change, so a refused move leaves current as
        // it was; for example, hide fails when the anchors have no Hidden entry.
        require(anchoredState.anchors().positions.containsKey(position)) { "The sheet has no anchor for $position" }
        anchoredState.current = position
    }
}
