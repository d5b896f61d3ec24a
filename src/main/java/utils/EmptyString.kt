/*
 * An empty-string constant and a floor search over sorted long arrays.
 */
package utils

/** Shared constants and searches over sorted arrays. */
object EmptyString {
    const val EMPTY = ""

    /**
     * The index of the last element of sorted [array] below [value] (at or below it when
     * [inclusive]); -1 when there is none.
     */
    @JvmStatic
    fun searchFloor(value: Long, array: LongArray, inclusive: Boolean): Int {
        var index = java.util.Arrays.binarySearch(array, value)
        if (index < 0) {
            // Not found: the insertion point minus one, so 4 in [1,3,5] gives 1.
            return -(index + 2)
        }
        // binarySearch may land on any of several equal values, so both branches walk the equal
        // run to its edge.
        if (inclusive) {
            while (index + 1 < array.size && array[index + 1] == value) index++
            return index
        }
        while (index > 0 && array[index - 1] == value) index--
        return index - 1
    }
}
