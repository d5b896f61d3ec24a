/*
 * IOException for media stream failures. The single-argument constructor has no cause.
 */
package mediaerrors

import java.io.IOException

/** A failure in a media stream. */
class StreamException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(message: String?) : this(message, null)
}
