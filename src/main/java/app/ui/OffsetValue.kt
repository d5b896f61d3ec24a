/*
 * An inline wrapper over a packed offset. Test for Unspecified by comparing the longs, because NaN
 * never equals itself when compared as a float.
 */
package app.ui

/** An offset packed into one long (x's float bits high, y's low); [Unspecified] is no offset. */
@JvmInline
value class OffsetValue(val packed: Long) {
    companion object {
        /** Both halves NaN: an offset that was not given. */
        const val Unspecified: Long = 0x7fc00000_7fc00000L
    }
}
