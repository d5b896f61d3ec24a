package app.effects

import android.graphics.Canvas
import android.graphics.Paint
import app.motion.SlideDirection
import app.style.BadgeStyle
import app.style.ShadowStyle
import app.theme.ThemedColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchDrawFunction1Test {
    private class RecordingCanvas : Canvas() {
        val rects = mutableListOf<List<Float>>()
        var paintColor = 0

        override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
            rects += listOf(left, top, right, bottom, rx, ry)
            paintColor = paint.color
        }
    }

    @Test
    fun shadowIsARoundRectOfTheBadgeInTheThemeColourAtNoAlpha() {
        val canvas = RecordingCanvas()
        val state = EffectState(BadgeStyle(width = 30.0), EffectKind.DOT, CoroutineScope(Dispatchers.Unconfined))
        state.measuredSize.value = 20
        val shadow = ShadowStyle(ThemedColor(0xFF112233.toInt(), 0xFF445566.toInt()), 4.0, 1.0, 2.0)
        DispatchDrawFunction1(0, shadow, state, true)(C1.d_2(canvas, 60f, 40f, 2f))
        assertEquals(listOf(listOf(0f, 0f, 60f, 40f, 20f, 20f)), canvas.rects)
        assertEquals(0x00445566, canvas.paintColor)
    }

    @Test
    fun anchorsFollowTheSizeAndSnapUnlessAnUpdateHoldsTheLock() {
        val size = p2.k_2((100L shl 32) or 50L)
        val drag = D0.x_2(true)
        DispatchDrawFunction1(1, drag, SlideDirection.LEFT, true)(size)
        assertEquals(D0.H_2(listOf(false, true), floatArrayOf(-200f, 0f)), drag.b())
        assertEquals(0f, drag.j.h(), 0f)
        assertEquals(true, drag.h.value)

        // Disabled moves only 5% of the height; with the lock held the target is kept for later.
        val held = D0.x_2(false)
        held.f.b.f()
        DispatchDrawFunction1(1, held, SlideDirection.BOTTOM, false)(size)
        assertEquals(2.5f, held.b().c(false), 0.001f)
        assertEquals(false, held.l.value)
        assertEquals(Float.NaN, held.j.h(), 0f)

        val still = D0.x_2(true)
        DispatchDrawFunction1(1, still, SlideDirection.NONE, true)(size)
        assertNull(still.b().a(0f))
    }
}
