/*
 * Exposes BufferedInputStream's protected mark limit and buffer so that callers can read and
 * adjust them.
 */
package imageio

import java.io.BufferedInputStream
import java.io.InputStream

/** A buffered stream that can be reset to its mark; [markLimit] caps how far its buffer grows. */
class HandlerWrapper(input: InputStream) : BufferedInputStream(input) {
    var markLimit: Int
        get() = marklimit
        set(value) {
            marklimit = value
        }

    /**
     * Returns the current internal array itself, not a copy.
     */
    val buffer: ByteArray get() = buf
}
