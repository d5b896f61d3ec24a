/*
 * Exercises FinderPatternFinder on hand-drawn BitGrids. handlePossibleCenter takes a row, the
 * column where a horizontal white-black-white scan ended and its three run lengths. It confirms
 * the centre vertically, stores it in possibleCenters and reports it once through the
 * PointCallback, or merges it with a stored centre that is near enough. The file also pins
 * isModuleSizeMatch's tolerance against the 4f module size, and CandidateComparator's two orders.
 */
package qrcode.detector

import bitmap.PointBase
import bitmap.PointCallback
import bits.BitGrid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FinderPatternFinderTest {
    /** An alignment pattern of 4-pixel modules (black ring, white ring, black centre) at 8..27. */
    private fun pattern(): BitGrid {
        val grid = BitGrid(40, 40)
        for (row in 8 until 28) for (col in 8 until 28) {
            // ring is the larger of the column and row distances, in modules, from module (2,2).
            // For example, pixel (20,8) is module (3,0), so ring = max(1,2) = 2 and the pixel is
            // black. Only ring 1 is left white, giving a 5x5-module square with a white ring
            // inside.
            val ring = maxOf(Math.abs((col - 8) / 4 - 2), Math.abs((row - 8) / 4 - 2))
            if (ring != 1) grid.set(col, row)
        }
        return grid
    }

    @Test
    fun aNewCenterIsKeptAndReportedAndANearOneIsMerged() {
        val found = ArrayList<PointBase>()
        val finder = FinderPatternFinder(pattern(), 0, 0, 40, 40, 4f, PointCallback { found.add(it) })
        // Runs of 4 white, 4 black, 4 white end at column 24 on row 18.
        assertNull(finder.handlePossibleCenter(18, 24, intArrayOf(4, 4, 4)))
        // A null answer means the point was new: it was added to possibleCenters and sent to the
        // callback.
        assertEquals(1, finder.possibleCenters.size)
        assertEquals(1, found.size)
        val center = finder.possibleCenters[0] as FinderPattern
        // The three 4-pixel runs ending at column 24 span columns 12..23, so the black run is
        // 16..19 and its centre is 18. The black centre module spans rows 16..19 vertically, which
        // also gives 18.
        assertEquals(18f, center.x, 0.01f)
        assertEquals(18f, center.y, 0.01f)

        // A hit one row lower lies within tolerance of the stored centre. It returns the merged
        // pattern, still at y about 18, and the callback is not called a second time.
        val merged = finder.handlePossibleCenter(19, 24, intArrayOf(4, 4, 4))
        assertNotNull(merged)
        assertEquals(18f, merged!!.y, 0.01f)
        assertEquals(1, found.size)
    }

    @Test
    fun aVerticalRunOfTheWrongSizeIsRejected() {
        val grid = BitGrid(40, 40)
        // Column 18 is black from row 10 to 29 as one 20-pixel run, which cannot pass as 4-4-4
        // runs of 4-pixel modules, so nothing is stored.
        for (row in 10 until 30) grid.set(18, row)
        val finder = FinderPatternFinder(grid, 0, 0, 40, 40, 4f, null)
        assertNull(finder.handlePossibleCenter(18, 24, intArrayOf(4, 4, 4)))
        assertTrue(finder.possibleCenters.isEmpty())
    }

    @Test
    fun moduleSizeMatchAllowsLessThanHalfAModuleOff() {
        val finder = FinderPatternFinder(BitGrid(1, 1), 0, 0, 1, 1, 4f, null)
        // With a module of 4, each run may be off by less than 2. In 3,4,5 every run is off by 1,
        // so they match. A 2 or a 6 is off by a full 2, so it fails.
        assertTrue(finder.isModuleSizeMatch(intArrayOf(3, 4, 5)))
        assertFalse(finder.isModuleSizeMatch(intArrayOf(2, 4, 4)))
        assertFalse(finder.isModuleSizeMatch(intArrayOf(4, 6, 4)))
    }

    @Test
    fun candidatesSortByCountThenNearnessOrByDistance() {
        val a = FinderPatternCandidate(0f, 0f, 9.5f, 2)
        val b = FinderPatternCandidate(0f, 0f, 12f, 2)
        val c = FinderPatternCandidate(0f, 0f, 10f, 5)
        // Mode 0 puts the higher count first (c with 5), then the size nearer 10: a at 9.5 is 0.5
        // off, b at 12 is 2 off. Mode 1 ignores counts and puts the size farthest from 10 first:
        // b, then a, then c at 0 off.
        assertEquals(listOf(c, a, b), listOf(b, a, c).sortedWith(CandidateComparator(10f, 0) as Comparator<Any>))
        assertEquals(listOf(b, a, c), listOf(c, a, b).sortedWith(CandidateComparator(10f, 1) as Comparator<Any>))
    }
}
