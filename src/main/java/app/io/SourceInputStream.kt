/*
 * Counts the bytes a consumer reads through the stream.
 */
package app.io

import java.io.FilterInputStream
import java.io.InputStream

/** The stream of a loaded source, read from start to end by a parser; it counts the bytes read. */
class SourceInputStream(source: InputStream) : FilterInputStream(source) {
    var bytesRead: Long = 0
        private set

    /**
     * The -1 returned at end of stream is not counted.
     */
    override fun read(): Int = super.read().also { if (it >= 0) bytesRead++ }

    /**
     * Only positive counts are added. Bytes passed over with skip are not counted, since skip is
     * not overridden.
     */
    override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, len).also { if (it > 0) bytesRead += it }
}
