/*
 * Renders TrimPathContent into real bitmaps with Robolectric's native graphics, so path lengths
 * and pixels are genuine. The content is a 100-pixel horizontal line at y 5. endFraction,
 * startOffset and offset choose the part of it that is kept, and trimmedPath exposes that part for
 * measuring. After changing the window, the test sets dirty before redrawing so the trim is
 * recomputed.
 */
package app.graphics.path

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PathMeasure
import app.ui.PathLike
import drawing.DrawContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrimPathContentTest {
    /**
     * Paints red, with alpha scaled from the 0..1 range to 0..255.
     */
    private val red = object : PathLike {
        override fun applyTo(paint: Paint, alpha: Float) {
            paint.color = Color.RED
            paint.alpha = (alpha * 255).toInt()
        }
    }

    private fun line() = TrimPathContent().apply {
        // Moves to (0, 5), then draws a horizontal line to x 100.
        dashPattern = listOf(MoveCommand(0f, 5f), HorizontalLineCommand(100f))
        endPath = red
        strokeWidth = 4f
    }

    private fun length(content: TrimPathContent) = PathMeasure(content.trimmedPath.path, false).length

    @Test
    fun drawsOnlyTheTrimmedPartOfThePath() {
        val content = line().apply { endFraction = 0.5f }
        val bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)
        content.draw(DrawContext(Canvas(bitmap)))
        // Half of the 100-pixel length is kept, the stretch from 0 to 50.
        assertEquals(50f, length(content), 0.5f)
        // x 25 lies inside the kept half and is red; x 75 lies past it and stays transparent.
        assertEquals(Color.RED, bitmap.getPixel(25, 5))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(75, 5))
    }

    @Test
    fun aWindowPastTheEndWrapsToTheStart() {
        val content = line().apply {
            // Start 0.25 and end 0.5, each shifted by offset 0.5, become 0.75 and 1.0: a quarter
            // of the 100-pixel length.
            startOffset = 0.25f
            endFraction = 0.5f
            offset = 0.5f
        }
        content.draw(DrawContext(Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888))))
        // From 75 to the end, then from 0 to 0: the window of a quarter wraps at the origin.
        assertEquals(25f, length(content), 0.5f)
        content.startOffset = 0f
        content.endFraction = 1f
        // Marks the trimmed path for rebuilding, since the window changed after the last draw.
        content.dirty = true
        content.draw(DrawContext(Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888))))
        // With offset still 0.5, the full window wraps around the origin yet still covers the
        // whole 100.
        assertEquals(100f, length(content), 0.5f)
    }
}
