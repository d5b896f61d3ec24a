/*
 * Tests DoubleMathUtil's base-2 logarithm, which rounds up to an integer, and its integer and
 * power-of-two checks on doubles.
 */
package math.numeric

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class DoubleMathUtilTest {

    @Test
    fun log2RoundsUp() {
        // log2 gives the ceiling: 5 lies between 4 and 8, so 3; 8 is exactly 2^3, so 3; and 0.3
        // lies between 0.25 and 0.5, so -1.
        assertEquals(3, DoubleMathUtil.log2(5.0))
        assertEquals(3, DoubleMathUtil.log2(8.0))
        assertEquals(-1, DoubleMathUtil.log2(0.3))
        // The smallest positive double is exactly 2^-1074, so the result must be exact even for
        // subnormals.
        assertEquals(-1074, DoubleMathUtil.log2(Double.MIN_VALUE))
        // Zero, negatives, NaN and infinity must each throw IllegalArgumentException; fail names
        // any value that gets through.
        for (bad in listOf(0.0, -1.0, Double.NaN, Double.POSITIVE_INFINITY)) {
            try {
                DoubleMathUtil.log2(bad)
                fail("$bad")
            } catch (expected: IllegalArgumentException) {
            }
        }
    }

    @Test
    fun integersAndPowersOfTwo() {
        assertTrue(DoubleMathUtil.isMathematicalInteger(6.0))
        assertTrue(DoubleMathUtil.isMathematicalInteger(0.0))
        assertFalse(DoubleMathUtil.isMathematicalInteger(2.5))
        assertFalse(DoubleMathUtil.isMathematicalInteger(Double.NaN))
        // Fractions such as 0.25 count as powers of two, while zero and negative numbers do not.
        assertTrue(DoubleMathUtil.isPowerOfTwo(8.0) && DoubleMathUtil.isPowerOfTwo(0.25))
        assertFalse(DoubleMathUtil.isPowerOfTwo(6.0) || DoubleMathUtil.isPowerOfTwo(-2.0) || DoubleMathUtil.isPowerOfTwo(0.0))
    }
}
