/*
 * Unpacks a size stored as two float bit patterns in one Long.
 */
package app.geometry

/** A size packed in one Long: the width's float bits high, the height's low. */
data class PackedSize(@JvmField val packed: Long) {
    /**
     * NaN <= 0 is false, so a NaN width or height does not count as empty. For example, a size of
     * 0 × 5 is empty.
     */
    companion object {
        /** Whether the packed size has no area (a width or height of zero or less). */
        @JvmStatic
        fun isEmpty(packed: Long): Boolean =
            Float.fromBits((packed shr 32).toInt()) <= 0f || Float.fromBits((packed and 0xffffffffL).toInt()) <= 0f
    }
}
