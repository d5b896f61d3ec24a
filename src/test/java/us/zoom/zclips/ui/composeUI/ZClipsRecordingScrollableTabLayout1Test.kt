/*
 * Checks the measure policy of ZClipsRecordingScrollableTabLayout1 with three fake tabs (100, 120
 * and 90 wide, 20 high) and a final child. That child records the max width it is measured with
 * and returns a 0-wide, 48-high result.
 */
package us.zoom.zclips.ui.composeUI

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.handler.Measured
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZClipsRecordingScrollableTabLayout1Test {
    @Test
    fun theTabRowIsAsWideAsItsTabsUpToTheMaxWidthAndTheLastChildIsFittedToIt() {
        fun measure(maxWidth: Int): Triple<Int, Int, Measured> {
            val tabs = listOf(100, 120, 90).map { w -> Measurable { Measured(w, 20) } }
            val row = Measured(0, 48)
            var rowMaxWidth = -1
            val content = Measurable { c -> rowMaxWidth = c.maxWidth; row }
            val result = with(ZClipsRecordingScrollableTabLayout1) {
                object : MeasureScope {}.measure(tabs + content, Constraints(maxWidth = maxWidth))
            }
            // The last child must be measured with exactly the width the layout reports.
            assertEquals(result.width, rowMaxWidth)
            return Triple(result.width, result.height, row)
        }
        // The tabs total 100+120+90 = 310, so with only 280 available the width is capped at 280.
        assertEquals(280, measure(280).first)
        val (width, height, row) = measure(400)
        // With 400 available the width is the tabs' 310. The height is the last child's 48, not a
        // tab's 20.
        assertEquals(310 to 48, width to height)
        assertEquals(0 to 0, row.placedX to row.placedY)
    }
}
