/*
 * A single-method interface that picks extractors from a stream's uri and headers, either of which
 * may be null.
 */
package extractors

import android.net.Uri

/** Gives the extractors to try for a stream, from its [uri] and response headers. */
fun interface ExtractorProvider {
    fun createExtractors(uri: Uri?, responseHeaders: Map<*, *>?): Array<Extractor>
}
