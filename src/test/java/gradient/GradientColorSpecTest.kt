/*
 * Checks how a gradient spec reads colour stops from a flat number array, and how its size also
 * serves as the duration and as a value index. The array holds quads of position, red, green and
 * blue, each in 0..1. When a size is given, the numbers after that many colour quads are opacity
 * pairs of position and alpha.
 */
package gradient

import animation.Frame
import json.JsonReader
import model.ColorStops
import observable.ObservableHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GradientColorSpecTest {
    private fun stops(json: String, size: Int = -1) =
        GradientColorSpec(size).readColorStops(JsonReader(json), 1f) as ColorStops

    @Test
    fun readsColourStopsFromQuads() {
        // Position 0 with 1, 0, 0 is opaque red, and position 1 with 0, 0, 1 is opaque blue; each
        // channel is scaled by 255.
        val stops = stops("[0, 1, 0, 0, 1, 0, 0, 1]")
        assertArrayEquals(floatArrayOf(0f, 1f), stops.positions, 0f)
        assertArrayEquals(intArrayOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt()), stops.colors)
    }

    @Test
    fun aLoneStopAtOneSpansTheWholeGradient() {
        // A single stop at 1 is copied to position 0 as well; 0.5 times 255 truncates to 127,
        // which is 0x7F.
        val stops = stops("[1, 0.5, 0.5, 0.5]")
        assertArrayEquals(floatArrayOf(0f, 1f), stops.positions, 0f)
        assertArrayEquals(intArrayOf(0xFF7F7F7F.toInt(), 0xFF7F7F7F.toInt()), stops.colors)
    }

    @Test
    fun aPositionNotAfterThePreviousIsRaised() {
        // The second position, 0.5, equals the first, so it is raised by 0.01 to 0.51.
        assertArrayEquals(floatArrayOf(0.5f, 0.51f), stops("[0.5, 0, 0, 0, 0.5, 1, 1, 1]").positions, 1e-6f)
    }

    @Test
    fun opacityStopsSetTheAlphaOfTheColours() {
        // Size 2 marks two colour quads, and the opacity pair at position 0 with 0.5 sets the
        // first colour's alpha to 0x7F.
        val stops = stops("[0, 1, 0, 0, 1, 0, 0, 1, 0, 0.5, 1, 1]", 2)
        assertArrayEquals(floatArrayOf(0f, 1f), stops.positions, 0f)
        assertArrayEquals(intArrayOf(0x7FFF0000, 0xFF0000FF.toInt()), stops.colors)
    }

    @Test
    fun anOpacityStopBetweenColoursBlendsThem() {
        // The opacity stop at 0.5 adds a position there, whose colour lies halfway between red and
        // blue: 0x7F red and 0x7F blue.
        val stops = stops("[0, 1, 0, 0, 1, 0, 0, 1, 0, 1, 0.5, 1, 1, 1]", 2)
        assertArrayEquals(floatArrayOf(0f, 0.5f, 1f), stops.positions, 0f)
        assertEquals(0xFF7F007F.toInt(), stops.colors[1])
    }

    @Test
    fun sizeIsTheDurationAndTheValueSlot() {
        val spec = GradientColorSpec(300)
        val start = Frame()
        val end = Frame()
        // 299_999_999 ns is just under 300 ms, so the start frame is chosen. At 300_000_000 ns the
        // end frame is chosen, whatever the fourth argument is.
        assertSame(start, spec.select(299_999_999L, start, end, end))
        assertSame(end, spec.select(300_000_000L, start, end, start))
        assertEquals(300, spec.durationMillis())
        // With size 1, the value read from the holder is the element at index 1.
        assertEquals("b", GradientColorSpec(1).getValue(ObservableHolder(arrayOf("a", "b")), object : property.PropertyInfo<Any> {}))
    }
}
