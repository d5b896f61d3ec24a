/*
 * Checks TooltipAlignmentState, TooltipSettings and FlagSetter through a small always-visible
 * tooltip subclass. Both alignment setters write a single PointerAlignment into one shared state,
 * so setting one axis returns the other axis to CENTER. Settings compare equal, with equal hashes,
 * whatever their mutable distance state holds. FlagSetter's integer kind decides whether it writes
 * its state or reads it.
 */
package app.effects

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class TooltipTest {
    /**
     * Only the abstract members are supplied, so the base class's alignment logic runs as written.
     */
    private class Tooltip : TooltipAlignmentState() {
        override val isVisible = true
        override val pointerSize: p2.e_2? = null
        override fun createPointerShape(devicePixelRatio: Float) = object : PointerShape {}
    }

    @Test
    fun settingOneAxisResetsTheOther() {
        val tooltip = Tooltip()
        tooltip.setVerticalAlignment(VerticalAlignment.TOP, ignoreRounding = false)
        tooltip.setHorizontalAlignment(HorizontalAlignment.END, ignoreRounding = true)
        // The TOP set first is replaced by CENTER once the horizontal axis is set, and the
        // rounding flag comes from the latest call.
        assertEquals(PointerAlignment(VerticalAlignment.CENTER, HorizontalAlignment.END, true), tooltip.alignment.value)
        // alignment and alignmentState are the same object, so a reader of either one sees every
        // update.
        assertSame(tooltip.alignmentState, tooltip.alignment)
    }

    @Test
    fun settingsCompareWithoutTheirLiveStates() {
        val tooltip = Tooltip()
        val a = TooltipSettings(tooltip, p2.e_2(8f), 24f, 10f, 2f, true)
        val b = TooltipSettings(tooltip, p2.e_2(8f), 24f, 10f, 2f, true)
        b.distanceState.value = p2.e_2(5f)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // halfPointerBase is half of the third constructor value: 24f gives 12f.
        assertEquals(12f, a.halfPointerBase)
        // 0f and -0f make the settings unequal, so these floats are compared by value identity
        // rather than with ==.
        assertNotEquals(TooltipSettings(tooltip, p2.e_2(8f), 0f, 10f, 2f, true), TooltipSettings(tooltip, p2.e_2(8f), -0f, 10f, 2f, true))
    }

    @Test
    fun flagSetterKindsSetOrReadTheState() {
        val state = h1.b_2.v(false)
        // Kind 0 sets the state to true, and kind 2 sets it to false.
        FlagSetter(state, 0)()
        assertEquals(true, state.value)
        FlagSetter(state, 2)()
        assertEquals(false, state.value)
        val text = h1.b_2.v("")
        // Kind 4 reads instead of writing: it returns false for the empty string and true once the
        // state holds text.
        assertFalse(FlagSetter(text, 4)() as Boolean)
        text.value = "hi"
        assertTrue(FlagSetter(text, 4)() as Boolean)
    }
}
