/*
 * samePacked compares whole longs, so two paddings match only when both halves match.
 */
package metrics

/** Inner padding packed into one long: the first value in the high 32 bits, the second in the low. */
class TextPadding(@JvmField val packed: Long) {
    companion object {
        fun samePacked(a: Long, b: Long): Boolean = a == b
    }
}
