/*
 * BorderStyle turns one radius, or per-corner radii, into eight floats, two for each corner,
 * scaled by the conversion it is given. applyToShape sets those corners on a ShapeModel and
 * returns whether anything was set.
 */
package app.model

import corner.CornerSize
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import shapes.ShapeModel

class BorderStyleTest {
    /**
     * Doubling each value makes the scaling visible in the results.
     */
    private val double: (Int) -> Number = { it * 2 }

    @Test
    fun cornersWinOverRadius() {
        // Given corners take the place of radius 5. A corner value of 1 becomes 2 in slots 0 and
        // 1, and 4 becomes 8 in slots 4 and 5; the null corners become 0.
        val style = BorderStyle(5, null, null, CornerRadii(1, null, null, 4))
        assertArrayEquals(floatArrayOf(2f, 2f, 0f, 0f, 8f, 8f, 0f, 0f), style.computeRadii(double), 0f)

        val shape = ShapeModel()
        assertTrue(style.applyToShape(shape, double))
        assertEquals(CornerSize(2f), shape.topLeftCorner)
        assertEquals(CornerSize(0f), shape.topRightCorner)
        assertEquals(CornerSize(8f), shape.bottomRightCorner)
    }

    @Test
    fun radiusAloneAndNothingSet() {
        // Radius 3 alone gives 6 for every slot and every corner.
        assertArrayEquals(FloatArray(8) { 6f }, BorderStyle(3, null, null, null).computeRadii(double), 0f)
        val shape = ShapeModel()
        assertTrue(BorderStyle(3, null, null, null).applyToShape(shape, double))
        assertEquals(CornerSize(6f), shape.bottomLeftCorner)

        // With nothing set there is no array, and applyToShape returns false.
        val none = BorderStyle(null, null, null, null)
        assertNull(none.computeRadii(double))
        assertFalse(none.applyToShape(ShapeModel(), double))
    }
}
