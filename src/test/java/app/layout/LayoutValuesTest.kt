/*
 * Checks layout helpers with hand-worked numbers. SpacedArrangement writes item positions into the
 * caller's array from a gap in dp. MarginValues' two horizontal sides trade values with the layout
 * direction. AspectRatioModifier sizes a stub child against given constraints. A density of 1
 * makes one dp one pixel, so the expected positions can be worked out by hand.
 */
package app.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The spaced arrangements place items as their comments say; margins swap sides with the layout direction. */
class LayoutValuesTest {
    private val density = Density { 1f }

    @Test
    fun centeredArrangementMirrorsInRtlAndScalesTheGapWithDensity() {
        val center = SpacedArrangement(4.0, 0)
        val ltr = IntArray(2)
        center.arrange(density, 100, intArrayOf(10, 20), ltr)
        // 100 less the items (10 and 20) and the 4 px gap leaves 66, split around the group, so
        // the first item starts at 33 and the second at 33 + 10 + 4 = 47.
        assertArrayEquals(intArrayOf(33, 47), ltr)
        val rtl = IntArray(2)
        center.arrange(density, 100, intArrayOf(10, 20), LayoutDirection.Rtl, rtl)
        // Mirrored, the first item sits at 100 − 33 − 10 = 57 and the second at 100 − 47 − 20 =
        // 33.
        assertArrayEquals(intArrayOf(57, 33), rtl)
        val dense = IntArray(2)
        center.arrange(Density { 2f }, 100, intArrayOf(10, 20), LayoutDirection.Ltr, dense)
        // At density 2 the gap is 8 px, which leaves 62 free, so the items start at 31 and at 31 +
        // 10 + 8 = 49.
        assertArrayEquals(intArrayOf(31, 49), dense)
        assertEquals("SeldevelArrangement#spacedCenter", center.toString())
    }

    @Test
    fun evenArrangementSplitsTheFreeSpaceAndLeavesNoItemsAlone() {
        val even = SpacedArrangement(4.0, 1)
        val positions = IntArray(2)
        even.arrange(density, 100, intArrayOf(10, 20), LayoutDirection.Ltr, positions)
        // The 66 px left after the items and the gap splits into three shares of 22 (before,
        // between and after), giving 22 and 22 + 10 + 4 + 22 = 58.
        assertArrayEquals(intArrayOf(22, 58), positions)
        val untouched = intArrayOf(7)
        even.arrange(density, 100, IntArray(0), LayoutDirection.Ltr, untouched)
        // With no items nothing is written, so the array keeps its 7.
        assertArrayEquals(intArrayOf(7), untouched)
    }

    @Test
    fun marginsSwapSidesWithDirectionAndCompareByValue() {
        val margins = MarginValues(1f, 2f, 3f, 4f)
        assertEquals(3f, margins.a(LayoutDirection.Ltr))
        assertEquals(1f, margins.a(LayoutDirection.Rtl))
        assertEquals(1f, margins.c(LayoutDirection.Ltr))
        assertEquals(3f, margins.c(LayoutDirection.Rtl))
        // Two instances holding NaN compare equal, so equality does not rest on plain float ==,
        // under which NaN differs from itself.
        assertEquals(MarginValues(Float.NaN, 2f, 3f, 4f), MarginValues(Float.NaN, 2f, 3f, 4f))
        assertNotEquals(margins, MarginValues(1f, 2f, 3f, 5f))
        assertEquals("MarginValues(start=1.0.dp, top=2.0.dp, end=3.0.dp, bottom=4.0.dp)", margins.toString())
    }

    @Test
    fun aspectRatioFillsOrFitsTheBoundsAndMeasuresTheChildExactly() {
        val scope = object : measuring.MeasureContext {
            override val layoutDirection = LayoutDirection.Ltr
        }
        val bounded = units.ConstraintsFactory.create(0, 300, 0, 100)
        // 300 x 100 against 3:2: Fill keeps the width and grows the height, Fit keeps the height.
        val fill = AspectRatioModifier(styling.ContentMode.Fill, 3f, 2f, null, null).measure(scope, child, bounded)
        // Fill keeps the width of 300 and derives a height of 300 × 2 / 3 = 200, past the height
        // bound of 100. Fit keeps the height of 100, which gives a width of 150.
        assertEquals(300 to 200, fill.width to fill.height)
        val fit = AspectRatioModifier(styling.ContentMode.Fit, 3f, 2f, null, null).measure(scope, child, bounded)
        assertEquals(150 to 100, fit.width to fit.height)
        // With no height bound the height follows the width; fixed sizes win over the ratio.
        val open = units.ConstraintsFactory.create(0, 300, 0, Int.MAX_VALUE)
        val free = AspectRatioModifier(styling.ContentMode.Fit, 3f, 2f, null, null).measure(scope, child, open)
        assertEquals(300 to 200, free.width to free.height)
        val fixed = AspectRatioModifier(styling.ContentMode.Fill, 3f, 2f, 40, 50)
        assertEquals(40 to 50, fixed.measure(scope, child, open).let { it.width to it.height })
        // For a height of 100, the largest intrinsic width follows the ratio: 100 × 3 / 2 = 150.
        assertEquals(150, AspectRatioModifier(styling.ContentMode.Fill, 3f, 2f, null, null).maxIntrinsicWidth(scope, child, 100))
        // 16:9 and 32:18 describe one ratio and are expected to be equal. A zero side is expected
        // to fail at construction.
        assertEquals(AspectRatioModifier(styling.ContentMode.Fit, 16f, 9f, null, null), AspectRatioModifier(styling.ContentMode.Fit, 32f, 18f, null, null))
        assertTrue(runCatching { AspectRatioModifier(styling.ContentMode.Fit, 0f, 1f, null, null) }.isFailure)
    }

    /** A child that takes the largest size its constraints allow. */
    private val child = object : R1.O_2 {
        override fun u(height: Int) = 7
        override fun V(width: Int) = 7
        override fun a0(height: Int) = 7
        override fun P(width: Int) = 7
        // y sizes the result to the largest width and height the constraints allow, so each
        // measured size shows the constraints the modifier passed down.
        override fun y(constraints: Long): R1.e0_2 = object : R1.e0_2() {}.also {
            it.width = units.ConstraintValues.maxWidth(constraints)
            it.height = units.ConstraintValues.maxHeight(constraints)
        }
    }
}
