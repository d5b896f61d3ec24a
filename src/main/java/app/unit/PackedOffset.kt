/*
 * Packs two ints into one Long.
 */
package app.unit

/** An offset packed in one Long: x in the upper 32 bits, y in the lower 32. */
@JvmInline
value class PackedOffset(val packedValue: Long) {
    /**
     * Masking y keeps a negative y's sign bits out of x: x 1, y -1 gives 0x00000001FFFFFFFF.
     */
    constructor(x: Int, y: Int) : this((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
}
