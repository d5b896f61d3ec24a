/*
 * A mutable pair of input bytes and a time; data starts null.
 */
package v4

import java.nio.ByteBuffer

/** One buffer of encoded input handed to a decoder. */
open class InputBuffer {
    @JvmField
    var data: ByteBuffer? = null

    @JvmField
    var timeUs: Long = 0L
}
