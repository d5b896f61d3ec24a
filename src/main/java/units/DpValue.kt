/*
 * Wraps a dp length; isEqual uses plain float ==, so NaN never equals NaN.
 */
package units

/** A length in density-independent pixels. */
data class DpValue(val value: Float) {
    companion object {
        /** Whether two dp lengths are the same. */
        @JvmStatic
        fun isEqual(a: Float, b: Float): Boolean = a == b
    }
}
