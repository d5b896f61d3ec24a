package text

/** Comparisons of character ranges given as start (inclusive) and end (exclusive). */
object TextRanges {
    /**
     * Whether the two ranges share a character; an empty range intersects a range that holds its
     * position.
     */
    @JvmStatic
    fun intersects(start1: Int, end1: Int, start2: Int, end2: Int): Boolean {
        if (start1 == end1 || start2 == end2) {
            val point = if (start1 == end1) start1 else start2
            val (s, e) = if (start1 == end1) start2 to end2 else start1 to end1
            return point in s..e && !(start1 == end1 && start2 == end2 && start1 != start2)
        }
        return start1 < end2 && start2 < end1
    }
}
