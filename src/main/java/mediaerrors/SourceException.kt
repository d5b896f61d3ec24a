/*
 * IOException for media source read failures. The single-argument constructor has no cause.
 */
package mediaerrors

import java.io.IOException

/** A failure in reading from a media source. */
class SourceException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(message: String?) : this(message, null)
}
