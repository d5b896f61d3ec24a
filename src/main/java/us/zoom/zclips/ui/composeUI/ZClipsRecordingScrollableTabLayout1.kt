package us.zoom.zclips.ui.composeUI

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures the tab row as wide as the tabs combined, never wider than the incoming max width, with
 * the last child fitted to that width.
 */
internal object ZClipsRecordingScrollableTabLayout1 : MeasurePolicy {

    /**
     * Needs at least one child, since the last one is the content being placed.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val maxWidth = constraints.maxWidth
        // Every child but the last is measured only to add up its width.
        val tabPlaceables = measurables.subList(0, measurables.size - 1).map { it.measure(constraints) }
        val totalWidth = tabPlaceables.sumOf { it.width }
        // For example, tabs of 100, 120 and 90 with a max of 280 give 280; with a max of 400 they
        // give 310.
        val layoutWidth = Math.min(maxWidth, totalWidth)
        // The last child is limited to that combined width, capped by the max width.
        val placeable = measurables.last().measure(constraints.copy(maxWidth = layoutWidth))
        // Height comes from the last child alone, because the measured tabs are never placed here.
        return layout(layoutWidth, placeable.height, placementBlock = ZClipsRecordingScrollableTabLayoutMeasureLambda(placeable))
    }
}
