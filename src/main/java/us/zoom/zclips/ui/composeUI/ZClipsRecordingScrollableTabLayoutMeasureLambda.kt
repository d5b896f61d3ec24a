/*
 * Places the single measured tabs Placeable at the layout origin, with an offset of zero on both
 * axes.
 */
package us.zoom.zclips.ui.composeUI

import androidx.compose.ui.layout.Placeable

internal class ZClipsRecordingScrollableTabLayoutMeasureLambda(
    private val tabs: Placeable
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        placementScope.place(tabs, 0, 0)
    }
}
