/*
 * Assembles a long from eight bytes, most significant first.
 */
package app.util

/** Reads numbers out of byte arrays. */
object ByteArrays {
    /** The big-endian long in the eight bytes of [data] from [offset]. */
    @JvmStatic
    fun readLong(offset: Int, data: ByteArray): Long {
        var value = 0L
        for (i in offset until offset + 8) {
            // Masking with 0xFF stops a negative byte from sign-extending: bytes 00 … 01 FF give
            // 511.
            value = (value shl 8) or (data[i].toLong() and 0xFF)
        }
        return value
    }
}
