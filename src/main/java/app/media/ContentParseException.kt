/*
 * An IOException, so code reading content catches parse failures along with its other I/O errors.
 * malformed always sets manifest to true, and @JvmStatic lets Java call it on the class.
 */
package app.media

import java.io.IOException

/** Loaded content that could not be parsed; manifest tells a malformed manifest from other media. */
class ContentParseException(message: String?, cause: Throwable?, val manifest: Boolean) : IOException(message, cause) {
    companion object {
        @JvmStatic
        fun malformed(message: String?, cause: Throwable?): ContentParseException = ContentParseException(message, cause, true)
    }
}
