/*
 * IOException for container parsing failures. The single-argument constructor has no cause.
 */
package mediaerrors

import java.io.IOException

/** A failure in parsing a media container. */
class ParserException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(message: String?) : this(message, null)
}
