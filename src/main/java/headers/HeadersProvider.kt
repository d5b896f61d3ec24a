/*
 * Declares the source of header name-value pairs for media requests.
 */
package headers

/** Gives the HTTP headers to send with a media request. */
interface HeadersProvider {
    fun getHeaders(): Map<String, String>
}
