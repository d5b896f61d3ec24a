/*
 * IOException for decoding failures. The one-argument constructor leaves the cause null.
 */
package mediaerrors

import java.io.IOException

/** A failure in decoding media. */
class DecoderException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(message: String?) : this(message, null)
}
