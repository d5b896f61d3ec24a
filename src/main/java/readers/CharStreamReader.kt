/*
 * Decodes the bytes of an InputSource into chars with InputStreamReader, over a stream that adapts
 * the source.
 */
package readers

import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import streams.InputSource

/** Reads the characters of [source]'s bytes, decoded with [charset]. */
class CharStreamReader(source: InputSource, charset: Charset) : Reader() {
    private val decoder = InputStreamReader(object : InputStream() {
        private val single = ByteArray(1)

        // The mask keeps bytes in the range 0 to 255, so a byte of 0xFF comes back as 255 and not
        // as -1, which means end of stream.
        override fun read(): Int = if (source.read(single, 0, 1) == -1) -1 else single[0].toInt() and 0xFF

        override fun read(b: ByteArray, off: Int, len: Int): Int = source.read(b, off, len)
    }, charset)

    override fun read(cbuf: CharArray, off: Int, len: Int): Int = decoder.read(cbuf, off, len)

    /**
     * Closes the decoder and the adapter stream; the adapter's close is InputStream's no-op, so
     * source stays open.
     */
    override fun close() = decoder.close()
}
