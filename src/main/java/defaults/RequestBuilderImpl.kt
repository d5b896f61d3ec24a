/*
 * Every instance makes its own header, URL and attribute holders, none shared with other builders.
 */
package defaults

import http.Attributes
import http.HeaderValue
import http.UrlBuilder

/** The defaults a client gives every request: URL, headers and attributes. */
class RequestBuilderImpl {
    val headers = HeaderValue(8)
    val url = UrlBuilder()
    val attributes = Attributes()
}
