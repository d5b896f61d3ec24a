/*
 * A lambda can implement it; read writes into buffer starting at offset and may throw IOException.
 */
package streams

import java.io.IOException

/** A source of bytes read in runs: read gives the count read, or -1 at the end. */
fun interface InputSource {
    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
}
