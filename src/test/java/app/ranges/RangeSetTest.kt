/*
 * RangeSet keeps code points as a flat int array of inclusive start/end pairs. Ranges can be added
 * as a complement, with case folding, or from a RangeSource, and normalize sorts the pairs and
 * merges those that touch.
 */
package app.ranges

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class RangeSetTest {
    private fun empty() = RangeSet(0, 0.toByte())

    @Test
    fun negativeSignAddsTheComplementUpToTheLastCodePoint() {
        val set = empty()
        // Sign -1 adds the gaps around [10,20] and [30,40] up to 0x10FFFF: 0-9, 21-29 and
        // 41-0x10FFFF.
        set.addAllRanges(-1, intArrayOf(10, 20, 30, 40))
        assertArrayEquals(intArrayOf(0, 9, 21, 29, 41, 0x10FFFF), set.toArray())
    }

    @Test
    fun caseInsensitiveRangesTakeTheWholeFoldCycle() {
        val set = empty()
        // Folding 'k' adds 'K' (0x4b) and the Kelvin sign (0x212a); normalize then orders the
        // three single points.
        set.addRangeCaseInsensitive('k'.code, 'k'.code)
        set.normalize()
        assertEquals("[0x4b 0x6b 0x212a]", set.toString())
        val digits = empty()
        // Digits have no case forms, so the range stays as it was.
        digits.addRangeCaseInsensitive('0'.code, '9'.code)
        assertEquals("[0x30-0x39]", digits.toString())
    }

    @Test
    fun addSetFoldsThenNormalizes() {
        val set = empty()
        // With folding on, the a-c range also brings in A-C, and the result comes back already
        // normalized.
        set.addSet(RangeSource(1, intArrayOf('a'.code, 'c'.code)), true)
        assertArrayEquals(intArrayOf('A'.code, 'C'.code, 'a'.code, 'c'.code), set.toArray())
        // Pairs out of order are sorted, and 1-3 and 4-6 touch, so they merge into 1-6.
        val merged = RangeSet(intArrayOf(10, 12, 1, 3, 4, 6))
        merged.normalize()
        assertArrayEquals(intArrayOf(1, 6, 10, 12), merged.toArray())
    }
}
