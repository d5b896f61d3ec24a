/*
 * Holds one request's parts; the body defaults to null and the headers to empty, and toString
 * leaves out the body and auth.
 */
package http

import android.net.Uri

/** One HTTP request: where, how, as whom, with what body and headers. */
class Request(
    @JvmField val url: Uri,
    @JvmField val method: String,
    @JvmField val auth: ChannelAuth?,
    @JvmField val body: String? = null,
    @JvmField val headers: Map<String, String> = emptyMap(),
) {
    override fun toString() = "Request(method=$method, url=$url, headers=$headers)"
}
