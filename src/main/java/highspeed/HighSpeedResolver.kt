/*
 * Defers the size query until first access and intersects size lists.
 */
package highspeed

import android.util.Size

/** The sizes a camera can record at high speed, read once when first asked. */
class HighSpeedResolver(sizes: () -> List<Size>) {
    /**
     * lazy's default mode runs sizes once under a lock; if it throws, the next access tries again.
     */
    @JvmField
    val highSpeedSizes: Lazy<List<Size>> = lazy(sizes)

    companion object {
        /** The sizes found in every list, in the order of the first list. */
        @JvmStatic
        fun findCommonSizes(sizeLists: List<List<Size>>): List<Size> {
            if (sizeLists.isEmpty()) return emptyList()
            // [[A, B, C], [C, B]] gives [B, C]; any empty list empties the result.
            return sizeLists[0].filter { size -> sizeLists.all { it.contains(size) } }
        }
    }
}
