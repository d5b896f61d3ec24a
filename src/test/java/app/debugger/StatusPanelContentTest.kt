/*
 * Checks that StatusPanelContent passes its current offset value to its action callback. It also
 * checks that SizeStateUpdater turns pixel sizes and positions into dp by dividing by the density.
 */
package app.debugger

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.unit.Density
import app.model.StatusModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusPanelContentTest {
    /**
     * Packs two floats into one Long, with x's raw bits in the high 32 and y's in the low 32.
     */
    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @Test
    fun panelHandsTheSwipeOffsetToItsAction() {
        Emission.reset()
        val offset = h1.b_2.v(p2.f_2(pack(12f, 0f)))
        val seen = ArrayList<Any?>()
        StatusPanelContent(offset, h1.b_2.v(p2.f_2(pack(300f, 0f))), 40f, StatusModel("Capturing"), { seen += it }, 0)
            .invoke(h1.r_2(), 0)
        assertEquals(listOf<Any?>(offset.value), seen)
    }

    @Test
    fun sizeAndPositionAreKeptInDp() {
        val density = object : Density { override fun getDensity() = 2f }
        val width = h1.b_2.v(null)
        SizeStateUpdater(density, width, 0).invoke(p2.k_2(240L shl 32 or 80L))
        // At density 2, a width of 240 px becomes 120 dp, and the first mode keeps only that
        // width.
        assertEquals(p2.e_2(120f), width.value)
        val position = h1.b_2.v(null)
        SizeStateUpdater(density, position, 1).invoke(R1.y_2(10, 10, 40f, 100f))
        // The float position (40, 100) halves to (20, 50) at density 2 and is stored packed.
        assertEquals(pack(20f, 50f), (position.value as p2.f_2).a)
    }
}
