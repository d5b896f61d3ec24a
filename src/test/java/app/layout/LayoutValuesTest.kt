package app.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The spaced arrangements place items as their comments say; margins swap sides with the layout direction. */
class LayoutValuesTest {
    private val density = Density { 1f }

    @Test
    fun centeredArrangementMirrorsInRtlAndScalesTheGapWithDensity() {
        val center = SpacedArrangement(4.0, 0)
        val ltr = IntArray(2)
        center.arrange(density, 100, intArrayOf(10, 20), ltr)
        assertArrayEquals(intArrayOf(33, 47), ltr)
        val rtl = IntArray(2)
        center.arrange(density, 100, intArrayOf(10, 20), LayoutDirection.Rtl, rtl)
        assertArrayEquals(intArrayOf(57, 33), rtl)
        val dense = IntArray(2)
        center.arrange(Density { 2f }, 100, intArrayOf(10, 20), LayoutDirection.Ltr, dense)
        assertArrayEquals(intArrayOf(31, 49), dense)
        assertEquals("SeldevelArrangement#spacedCenter", center.toString())
    }

    @Test
    fun evenArrangementSplitsTheFreeSpaceAndLeavesNoItemsAlone() {
        val even = SpacedArrangement(4.0, 1)
        val positions = IntArray(2)
        even.arrange(density, 100, intArrayOf(10, 20), LayoutDirection.Ltr, positions)
        assertArrayEquals(intArrayOf(22, 58), positions)
        val untouched = intArrayOf(7)
        even.arrange(density, 100, IntArray(0), LayoutDirection.Ltr, untouched)
        assertArrayEquals(intArrayOf(7), untouched)
    }

    @Test
    fun marginsSwapSidesWithDirectionAndCompareByValue() {
        val margins = MarginValues(1f, 2f, 3f, 4f)
        assertEquals(3f, margins.a(LayoutDirection.Ltr))
        assertEquals(1f, margins.a(LayoutDirection.Rtl))
        assertEquals(1f, margins.c(LayoutDirection.Ltr))
        assertEquals(3f, margins.c(LayoutDirection.Rtl))
        assertEquals(MarginValues(Float.NaN, 2f, 3f, 4f), MarginValues(Float.NaN, 2f, 3f, 4f))
        assertNotEquals(margins, MarginValues(1f, 2f, 3f, 5f))
        assertEquals("MarginValues(start=1.0.dp, top=2.0.dp, end=3.0.dp, bottom=4.0.dp)", margins.toString())
    }
}
