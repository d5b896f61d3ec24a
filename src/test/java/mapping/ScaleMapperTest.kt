/*
 * Tests ScaleMapper over a CompoundAudienceSelector pair that multiplies by 10 one way, divides by
 * 10 the other way, and bounds values to the range 0 to 1.
 */
package mapping

import org.junit.Assert.assertEquals
import org.junit.Test

/** Each side of a transfer pair is clamped to the pair's range: the input going out, the output coming back. */
class ScaleMapperTest {
    private val pair = CompoundAudienceSelector({ it * 10 }, { it / 10 }, 0.0, 1.0)

    @Test
    fun forwardClampsTheInputBeforeTransforming() {
        // Mode 0 clamps first: 3 becomes 1 and then 10, and -2f becomes 0; any Number type is
        // accepted and a Double comes out.
        assertEquals(5.0, ScaleMapper(pair, 0)(0.5) as Double, 0.0)
        assertEquals(10.0, ScaleMapper(pair, 0)(3) as Double, 0.0)
        assertEquals(0.0, ScaleMapper(pair, 0)(-2f) as Double, 0.0)
    }

    @Test
    fun inverseClampsTheResultAfterTransforming() {
        // Mode 1 transforms first: 30 becomes 3, which is then clamped to 1.
        assertEquals(0.5, ScaleMapper(pair, 1)(5.0) as Double, 0.0)
        assertEquals(1.0, ScaleMapper(pair, 1)(30) as Double, 0.0)
    }

    @Test(expected = ClassCastException::class)
    fun aValueThatIsNoNumberThrows() {
        // A String is not parsed as a number; it makes the call throw ClassCastException.
        ScaleMapper(pair, 0)("0.5")
    }
}
