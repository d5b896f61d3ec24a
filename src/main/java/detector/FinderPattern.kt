/*
 * Stores one finder pattern estimate as a point, and matches and merges repeat sightings into a
 * running average.
 */
package detector

import bitmap.PointBase

/** The centre of a QR finder pattern, its module size, and how many scans have confirmed it. */
class FinderPattern(x: Float, y: Float, @JvmField val estimatedModuleSize: Float, @JvmField val count: Int) : PointBase(x, y) {

    /** Whether a pattern found at (i, j) with [moduleSize] is this one seen again. */
    fun aboutEquals(moduleSize: Float, i: Float, j: Float): Boolean {
        // i is compared with y and j with x; both must lie within moduleSize.
        if (Math.abs(i - y) <= moduleSize && Math.abs(j - x) <= moduleSize) {
            val moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize)
            // Sizes 4 and 7 differ by 3, within 4, so they match.
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize
        }
        return false
    }

    /** This pattern and a new sighting at (i, j), averaged by the number of times each was seen. */
    fun combineEstimate(i: Float, j: Float, newModuleSize: Float): FinderPattern {
        // Count 2 at x 10 plus a sighting at column 13 gives x (20+13)/3 = 11.
        val combinedCount = count + 1
        return FinderPattern(
            (count * x + j) / combinedCount,
            (count * y + i) / combinedCount,
            (count * estimatedModuleSize + newModuleSize) / combinedCount,
            combinedCount,
        )
    }
}
