/*
 * Parses a stream that has already been loaded, with its source uri passed alongside; IOException
 * from reading propagates to the caller.
 */
package app.parse

import android.net.Uri
import app.io.SourceInputStream
import java.io.IOException

/** Turns the stream loaded from a uri into its parsed form. */
interface ResourceParser {
    @Throws(IOException::class)
    fun parseXmlResource(resolver: Uri, inputStream: SourceInputStream): Any?
}
