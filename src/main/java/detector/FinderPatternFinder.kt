/*
 * Confirms finder-pattern centres found by row scanning and pools them. handlePossibleCenter
 * re-counts each run down its column, then along its row at the new centre, through crossCheck,
 * which overwrites the shared crossCheckStateCount array on every call. A centre within a module
 * of a known one is averaged into it; otherwise it is added and, as a new centre, reported to
 * resultPointCallback. image must be set first, or every candidate fails, and
 * haveMultiplyConfirmedCenters reads the pool afterwards.
 */
package detector

import bitmap.PointCallback
import bits.BitGrid

/**
 * Looks for the three finder patterns of a QR code: runs of dark, light, dark, light, dark in the
 * ratio 1:1:3:1:1. The caller scans rows and hands each such run to [handlePossibleCenter], which
 * checks it across the column and across the row and keeps it in [possibleCenters].
 */
class FinderPatternFinder {
    @JvmField
    var image: BitGrid? = null

    @JvmField
    var possibleCenters: ArrayList<FinderPattern> = ArrayList()

    @JvmField
    var crossCheckStateCount = IntArray(5)

    @JvmField
    var resultPointCallback: PointCallback? = null

    /** Set once rows have been skipped because two confirmed centres were seen. */
    @JvmField
    var hasSkipped = false

    /**
     * Checks the run ending just before column [j] of row [i] across its column and then its row;
     * a confirmed centre is merged into a known one or added. False when the checks fail.
     */
    fun handlePossibleCenter(i: Int, j: Int, stateCount: IntArray): Boolean {
        // Seven modules span the five runs, so total / 7 below gives the module size.
        val total = stateCount.sum()
        // Runs 1,1,3,1,1 ending at column 10 give 10 - 1 - 1 - 1.5 = 6.5; the row check refines
        // this once centerI is known.
        var centerJ = centerFromEnd(stateCount, j)
        // The middle run's width caps each run counted in the checks.
        val centerI = crossCheck(i, centerJ.toInt(), stateCount[2], total, vertical = true)
        if (centerI.isNaN()) return false
        // Re-checks along row centerI, from the column first estimated.
        centerJ = crossCheck(centerJ.toInt(), centerI.toInt(), stateCount[2], total, vertical = false)
        if (centerJ.isNaN()) return false
        val moduleSize = total / 7.0f
        for (index in possibleCenters.indices) {
            val center = possibleCenters[index]
            // The first match wins, so a sighting merges into one centre at most.
            if (center.aboutEquals(moduleSize, centerI, centerJ)) {
                possibleCenters[index] = center.combineEstimate(centerI, centerJ, moduleSize)
                return true
            }
        }
        val point = FinderPattern(centerJ, centerI, moduleSize, 1)
        possibleCenters.add(point)
        resultPointCallback?.foundPossibleResultPoint(point)
        return true
    }

    /**
     * Whether three centres have each been seen at least twice and their module sizes differ in
     * total by no more than 5% of their sum.
     */
    fun haveMultiplyConfirmedCenters(): Boolean {
        // Every centre seen twice or more counts, so four confirmed ones are judged together.
        val confirmed = possibleCenters.filter { it.count >= 2 }
        if (confirmed.size < 3) return false
        val totalModuleSize = confirmed.sumOf { it.estimatedModuleSize.toDouble() }.toFloat()
        val average = totalModuleSize / confirmed.size
        val totalDeviation = confirmed.sumOf { Math.abs(it.estimatedModuleSize - average).toDouble() }.toFloat()
        // Sizes 4, 4 and 4.5 total 12.5 and deviate 0.67 in sum, above 0.625, so this is false.
        return totalDeviation <= 0.05f * totalModuleSize
    }

    /**
     * Counts the five runs through ([centerA], [centerB]) along a column (vertical) or a row, and
     * gives the centre of the middle run, or NaN when the runs don't form a finder pattern of about
     * [originalTotal] pixels. [maxCount] bounds each run.
     */
    private fun crossCheck(centerA: Int, centerB: Int, maxCount: Int, originalTotal: Int, vertical: Boolean): Float {
        val grid = image ?: return Float.NaN
        val limit = if (vertical) grid.height else grid.width
        fun dark(pos: Int) = if (vertical) grid.get(centerB, pos) else grid.get(pos, centerB)
        val counts = crossCheckStateCount
        clearCounts(counts)
        var pos = centerA
        // Walks back over the middle dark run, then the light and dark runs before it; meeting the
        // edge before the outer dark run fails.
        while (pos >= 0 && dark(pos)) { counts[2]++; pos-- }
        if (pos < 0) return Float.NaN
        while (pos >= 0 && !dark(pos) && counts[1] <= maxCount) { counts[1]++; pos-- }
        if (pos < 0 || counts[1] > maxCount) return Float.NaN
        // The outer dark run may reach the edge, so only its length is checked.
        while (pos >= 0 && dark(pos) && counts[0] <= maxCount) { counts[0]++; pos-- }
        if (counts[0] > maxCount) return Float.NaN
        // Then forward from just past the start, over the rest of the middle run and the two runs
        // after it.
        pos = centerA + 1
        while (pos < limit && dark(pos)) { counts[2]++; pos++ }
        if (pos == limit) return Float.NaN
        while (pos < limit && !dark(pos) && counts[3] < maxCount) { counts[3]++; pos++ }
        if (pos == limit || counts[3] >= maxCount) return Float.NaN
        while (pos < limit && dark(pos) && counts[4] < maxCount) { counts[4]++; pos++ }
        if (counts[4] >= maxCount) return Float.NaN
        // The cross total must be within 40% of the total along the scan line.
        val total = counts.sum()
        // With a row total of 70, a cross total off by 28 or more fails.
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal) return Float.NaN
        // pos now lies just past the last run, as centerFromEnd needs.
        return if (foundPatternCross(counts)) centerFromEnd(counts, pos) else Float.NaN
    }

    companion object {
        @JvmStatic
        fun clearCounts(counts: IntArray) {
            counts.fill(0)
        }

        /**
         * Whether five runs are in the ratio 1:1:3:1:1, each within half a module (the middle
         * within one and a half).
         */
        @JvmStatic
        fun foundPatternCross(stateCount: IntArray): Boolean {
            var total = 0
            for (count in stateCount) {
                // A missing run means no pattern.
                if (count == 0) return false
                total += count
            }
            // Fewer than 7 pixels would make a module narrower than one pixel.
            if (total < 7) return false
            // Total 14: module 2, variance 1, so each outer run must be exactly 2 and the middle 4
            // to 8.
            val moduleSize = total / 7.0f
            val maxVariance = moduleSize / 2.0f
            return Math.abs(moduleSize - stateCount[0]) < maxVariance &&
                Math.abs(moduleSize - stateCount[1]) < maxVariance &&
                Math.abs(3.0f * moduleSize - stateCount[2]) < 3 * maxVariance &&
                Math.abs(moduleSize - stateCount[3]) < maxVariance &&
                Math.abs(moduleSize - stateCount[4]) < maxVariance
        }

        /** The middle of the middle run, given the position just past the last run. */
        private fun centerFromEnd(stateCount: IntArray, end: Int): Float =
            end - stateCount[4] - stateCount[3] - stateCount[2] / 2.0f
    }
}
