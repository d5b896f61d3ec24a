/*
 * Serves GIF data with patched frame delays. The first read pulls the whole delegate into memory
 * and rewrites short delays. That read and every later one are then served from the rewritten
 * buffer until it is drained.
 */
package app.image

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource

/**
 * Reads GIF data from [delegate] and rewrites frame delays under 2 hundredths of a second (which
 * decoders show as fast as they can) to 10 hundredths, as browsers do. The delay is the two bytes
 * after the four-byte start 0x21 0xF9 0x04 and the flags byte of a graphic control extension.
 */
class FrameDelayRewritingSource(delegate: BufferedSource) : ForwardingSource(delegate) {
    private val source = delegate
    /**
     * Null until the first read; after that it holds the rewritten bytes that every read drains.
     */
    private var rewritten: Buffer? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        val data = rewritten ?: rewrite().also { rewritten = it }
        // Returns -1, okio's end of stream, once the rewritten buffer is empty.
        if (data.size == 0L) return -1L
        return data.read(sink, byteCount)
    }

    private fun rewrite(): Buffer {
        // Reads the delegate to its end, so a large GIF is held whole in memory.
        val bytes = source.readByteArray()
        var i = 0
        // Stopping while i + 5 is still in range keeps both delay bytes readable; a start too
        // close to the end is left unchecked.
        while (i + 5 < bytes.size) {
            if (bytes[i] == 0x21.toByte() && bytes[i + 1] == 0xF9.toByte() && bytes[i + 2] == 0x04.toByte()) {
                // The delay is little-endian: bytes 0x01 0x00 give 1, which is under 2 and becomes
                // 10 and 0.
                val delay = (bytes[i + 4].toInt() and 0xFF) or ((bytes[i + 5].toInt() and 0xFF) shl 8)
                if (delay < MIN_DELAY) {
                    bytes[i + 4] = DEFAULT_DELAY.toByte()
                    bytes[i + 5] = 0
                }
                // Skipping the six bytes just checked keeps the delay bytes from being matched as
                // a new start.
                i += 6
            } else {
                i++
            }
        }
        return Buffer().write(bytes)
    }

    private companion object {
        const val MIN_DELAY = 2
        const val DEFAULT_DELAY = 10
    }
}
