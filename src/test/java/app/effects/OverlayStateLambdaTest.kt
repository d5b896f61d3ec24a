package app.effects

import android.graphics.Canvas
import android.graphics.Rect
import androidx.compose.ui.unit.Density
import app.handler.NodeCoordinates
import canvas.CanvasScope
import com.seldevel.debugger.ui.U_2
import metrics.TextPadding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import particles.Particle
import render.FetchTask
import runtime.StateBox
import shapes.Circle
import shapes.Rectangle
import transform.ListenerBinder
import util.ComposeUtils

@RunWith(RobolectricTestRunner::class)
class OverlayStateLambdaTest {
    @Test
    fun aNodeSizeBecomesARectAtTheOriginAndAStringIsLowercased() {
        val state = StateBox<Any?>(null)
        val node = object : NodeCoordinates {
            override fun size() = (320L shl 32) or 48L
            override fun localToWindow(relative: Long) = relative
        }
        OverlayStateLambda(state, 1)(node)
        assertEquals(Rect(0, 0, 320, 48), state.value)
        OverlayStateLambda(state, 9)("MiXeD")
        assertEquals("mixed", state.value)
    }

    @Test
    fun eachParticleTurnsAboutItsCenterScalesAboutItsTopAndGetsItsSizeBack() {
        val calls = mutableListOf<String>()
        val binder = object : ListenerBinder {
            override fun rotate(pivot: Long, degrees: Float) { calls += "rotate ${pivot.str()} $degrees" }
            override fun scale(pivot: Long, scaleX: Float, scaleY: Float) { calls += "scale ${pivot.str()} $scaleX $scaleY" }
        }
        val task = object : FetchTask {
            var packedSize = 7L
            val canvas = Canvas()
            override val transform: Any get() = binder
            override fun canvas() = canvas
            override fun size() = packedSize
            override fun setSize(size: Long) { packedSize = size; calls += "size $size" }
        }
        val scope = object : CanvasScope {
            override fun context() = task
            override fun fillCircle(color: Long, radius: Float, center: Long) { calls += "circle $radius ${center.str()}" }
            override fun fillRect(color: Long, topLeft: Long, size: Long) { calls += "rect ${topLeft.str()} ${size.str()}" }
        }
        val particles = listOf(
            Particle(10f, 20f, 8f, 4f, 45f, 0.5f, 0xffff0000.toInt(), Circle),
            Particle(0f, 0f, 6f, 2f, 0f, 1f, 0xff00ff00.toInt(), Rectangle),
        )
        OverlayStateLambda(StateBox<Any?>(particles), 2)(scope)
        assertEquals(
            listOf(
                "rotate 14.0,22.0 45.0", "scale 14.0,20.0 0.5 1.0", "circle 4.0 14.0,24.0", "size 7",
                "rotate 3.0,1.0 0.0", "scale 3.0,0.0 1.0 1.0", "rect 0.0,0.0 6.0,2.0", "size 7",
            ),
            calls,
        )
    }

    @Test
    fun thePanelIsPlacedFromANewPaddingAndAtTheRestingPlaceForTheSameOne() {
        val density = object : Density {
            override fun getDensity() = 2f
        }
        val drawer = U_2(density, 10f)
        val state = StateBox<Any?>(drawer)
        val padding = TextPadding((300L shl 32) or 500L)
        OverlayStateLambda(state, 6)(padding)
        assertEquals(listOf(280f, 380f), listOf(drawer.x, drawer.y))
        OverlayStateLambda(state, 6)(padding)
        assertEquals(listOf(0f, 0f), listOf(drawer.x, drawer.y))
    }

    private fun Long.str() = "${Float.fromBits((this shr 32).toInt())},${Float.fromBits(toInt())}"
}
