/*
 * Compares half-open ranges and treats an empty range as a single position.
 */
package text

/** Comparisons of character ranges given as start (inclusive) and end (exclusive). */
object TextRanges {
    /**
     * Whether the two ranges share a character, or an empty range sits inside the other (at its
     * start or before its end).
     */
    @JvmStatic
    fun intersects(start1: Int, end1: Int, start2: Int, end2: Int): Boolean {
        // Real overlap, e.g. 2..5 and 4..8; touching ranges such as 2..5 and 5..8 fail here and
        // end false.
        if (start1 < end2 && start2 < end1) return true
        // An empty first range counts inside the second, or at the same empty position.
        if (start1 == end1) return start1 in start2 until end2 || (start2 == end2 && start1 == start2)
        if (start2 == end2) return start2 in start1 until end1
        return false
    }
}
