/*
 * IOException for unreadable formats. The one-argument constructor leaves the cause null.
 */
package mediaerrors

import java.io.IOException

/** A failure in a media format that can't be read. */
class FormatException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(message: String?) : this(message, null)
}
