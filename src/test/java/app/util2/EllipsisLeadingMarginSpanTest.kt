/*
 * Measures how far the ellipsis margin span moves a line. It draws onto a Canvas that only sums
 * translate calls, over a StaticLayout whose line geometry and ellipsis counts are overridden with
 * fixed values.
 */
package app.util2

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EllipsisLeadingMarginSpanTest {
    private val paint = TextPaint()

    /** 120 characters, one pixel each, right-aligned in 50 pixels (so the line starts at -70), the last [ellipsized] cut off. */
    private fun layout(ellipsized: Int) =
        object : StaticLayout("hello world ".repeat(10), paint, 50, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false) {
            override fun getEllipsisCount(line: Int) = ellipsized
            override fun getEllipsisStart(line: Int) = 120 - ellipsized
            override fun getLineLeft(line: Int) = -70f
            override fun getLineRight(line: Int) = 50f
            // Each character is one pixel wide from the line's left, so for layout(75) the 45 kept
            // characters end at 45 - 70 = -25 and the ellipsis at -24.
            override fun getPrimaryHorizontal(offset: Int) = offset - 70f
        }

    private fun shift(layout: Layout): Float {
        var dx = 0f
        val canvas = object : Canvas() {
            override fun translate(x: Float, y: Float) { dx += x }
        }
        // Only the layout, the first-line flag and the canvas matter here; the translations made
        // while drawing are what get recorded.
        EllipsisLeadingMarginSpan().drawLeadingMargin(canvas, paint, 0, 1, 0, 10, 20, null, 0, 120, true, layout)
        return dx
    }

    @Test
    fun ellipsizedLineIsShiftedBackIntoView() {
        // Shifted by 74, the 45 kept characters and the one-pixel ellipsis end at the view's right edge.
        assertEquals(74f, shift(layout(75)), 0.01f)
        // With nothing cut off, the line is not moved at all.
        assertEquals(0f, shift(layout(0)), 0f)
    }
}
