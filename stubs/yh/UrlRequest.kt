// Stand-in for yh.UrlRequest, a shrunk HTTP client request: its full URL and the endpoint it was built on.
package yh

class UrlRequest(val url: String, val endpoint: Endpoint) {
    /** The base URL the request was made against. */
    class Endpoint(val baseUrl: String)
}
