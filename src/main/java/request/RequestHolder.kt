/*
 * Groups the mutable parts of one request being built: URL, headers and attributes.
 */
package request

import http.Attributes
import http.HeaderValue
import http.UrlBuilder

/** A request being built: its URL, headers and attributes. */
class RequestHolder {
    val url = UrlBuilder()
    val headers = HeaderValue(8)
    val attributes = Attributes()
}
