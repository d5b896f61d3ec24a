/*
 * Declares the reads a header parse makes in sequence; any of them may fail with an IOException.
 */
package imageheader

import java.io.IOException

/** Reads an image header: unsigned bytes and big-endian shorts, runs of bytes, and skips. */
interface HeaderReader {
    @Throws(IOException::class)
    fun readUInt8(): Short

    @Throws(IOException::class)
    fun readUInt16(): Int

    @Throws(IOException::class)
    fun readBytes(length: Int, data: ByteArray?): Int

    @Throws(IOException::class)
    fun skip(l: Long): Long
}
