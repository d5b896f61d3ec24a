/*
 * Sorts finder patterns against an average module size, by deviation alone or by confirmation
 * count then deviation.
 */
package detector

/**
 * Orders finder patterns by [average] module size. Kind 1: those furthest from the average first.
 * Kind 0: the most often confirmed first, ties closest to the average first.
 */
class CenterComparator(private val average: Float, private val kind: Int) : Comparator<FinderPattern> {
    override fun compare(a: FinderPattern, b: FinderPattern): Int {
        val da = Math.abs(a.estimatedModuleSize - average)
        val db = Math.abs(b.estimatedModuleSize - average)
        return when (kind) {
            // With average 5, sizes 7 and 4 deviate by 2 and 1, so 7 sorts first.
            1 -> db.compareTo(da)
            else -> if (a.count != b.count) b.count.compareTo(a.count) else da.compareTo(db)
        }
    }
}
