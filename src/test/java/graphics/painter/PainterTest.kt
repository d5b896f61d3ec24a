/*
 * Checks the painter's draw wrapper using a recording subclass. Sizes are packed into a Long, with
 * the width's float bits in the upper 32 bits and the height's in the lower 32, matching how the
 * draw context's size unpacks. draw applies alpha and layout direction only when they change, and
 * it gives onDraw the requested size. Afterwards it returns the context to the canvas size, even
 * when onDraw throws.
 */
package graphics.painter

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.unit.LayoutDirection
import app.ui.VideoPlayer
import drawing.DrawContext
import drawing.DrawScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PainterTest {
    /**
     * The height's bits are masked so that sign extension does not spill into the upper half.
     */
    private fun pack(width: Float, height: Float) =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    private fun unpack(packed: Long) = Float.fromBits((packed ushr 32).toInt()) to Float.fromBits(packed.toInt())

    private class Scope(override val drawContext: DrawContext, override val layoutDirection: LayoutDirection) : DrawScope

    private class Recorder : Painter() {
        val log = ArrayList<String>()
        var fail = false
        override val intrinsicSize = 0L
        override fun onDraw(drawScope: DrawScope) {
            log += "draw in ${drawScope.packedSize()}"
            if (fail) throw IllegalStateException("draw failed")
        }
        override fun applyAlpha(alpha: Float) { log += "alpha $alpha" }
        override fun applyColorFilter(colorFilter: VideoPlayer?) { log += "filter" }
        override fun applyLayoutDirection(layoutDirection: LayoutDirection) { log += "direction $layoutDirection" }
    }

    @Test
    fun drawsInTheContentSizeAndAppliesOnlyWhatChanged() {
        val context = DrawContext(Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)))
        val painter = Recorder()
        painter.draw(Scope(context, LayoutDirection.Rtl), pack(60f, 50f), 0.5f, null)
        // The first draw applies alpha 0.5 and Rtl, then draws at 60 by 50; the null colour filter
        // is not applied.
        assertEquals(listOf("alpha 0.5", "direction Rtl", "draw in ${pack(60f, 50f)}"), painter.log)
        assertEquals(100f to 80f, unpack(context.size))
        painter.log.clear()
        painter.draw(Scope(context, LayoutDirection.Rtl), pack(60f, 50f), 0.5f, null)
        // The same alpha and direction a second time apply nothing, and only onDraw runs.
        assertEquals(listOf("draw in ${pack(60f, 50f)}"), painter.log)
    }

    @Test
    fun nothingIsDrawnAtZeroAlphaOrAreaAndAFailedDrawStillUndoesTheInset() {
        val context = DrawContext(Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)))
        val painter = Recorder()
        painter.draw(Scope(context, LayoutDirection.Ltr), pack(60f, 50f), 0f, null)
        painter.draw(Scope(context, LayoutDirection.Ltr), pack(0f, 50f), 1f, null)
        // Zero alpha and zero width both skip onDraw.
        assertTrue(painter.log.none { it.startsWith("draw") })
        painter.fail = true
        runCatching { painter.draw(Scope(context, LayoutDirection.Ltr), pack(60f, 50f), 1f, null) }
        // onDraw threw, yet the context is back at the 100 by 80 bitmap size.
        assertEquals(100f to 80f, unpack(context.size))
    }
}
