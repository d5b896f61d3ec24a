/*
 * Describes a QR code version: its grid width and where its alignment patterns sit, computed once
 * at construction.
 */
package versions

/**
 * A QR code version (1 to 40): its grid is 17 + 4 × version modules wide, and from version 2 on
 * it has alignment patterns centred on the rows and columns in [alignmentPatternCenters].
 */
class Version private constructor(@JvmField val versionNumber: Int) {
    @JvmField
    val alignmentPatternCenters: IntArray = alignmentCenters(versionNumber)

    val dimensionForVersion: Int
        get() = 17 + 4 * versionNumber

    companion object {
        @JvmStatic
        fun forNumber(versionNumber: Int): Version {
            // Versions outside 1..40 throw IllegalArgumentException, so every Version has a valid
            // number.
            require(versionNumber in 1..40) { "Version $versionNumber is out of range" }
            return Version(versionNumber)
        }

        /**
         * The first centre is always 6 and the last 7 modules in from the far edge; the ones
         * between are evenly spaced by an even step, counted back from the last (version 32 uses 26).
         */
        private fun alignmentCenters(version: Int): IntArray {
            // Version 1 has no alignment patterns.
            if (version == 1) return IntArray(0)
            // One more centre for every 7 versions: version 7 has 3.
            val count = version / 7 + 2
            // The last centre is the grid width minus 7: version 7's 45-wide grid gives 38.
            val last = 4 * version + 10
            // Divides the span from 6 to last into count-1 gaps and rounds up to an even step:
            // version 7 gives 16.
            val step = if (version == 32) 26 else ((last - 6) + (count - 1) * 2 - 1) / ((count - 1) * 2) * 2
            val centers = IntArray(count)
            centers[0] = 6
            // Filling from the end backward leaves any shortfall in the first gap; version 7 gives
            // 6, 22, 38.
            for (i in count - 1 downTo 1) {
                centers[i] = last - (count - 1 - i) * step
            }
            return centers
        }
    }
}
