/*
 * IOException for extractor reader failures. The single-argument constructor has no cause.
 */
package mediaerrors

import java.io.IOException

/** A failure in an extractor's reader. */
class ReaderException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(message: String?) : this(message, null)
}
