/*
 * Keeps a request's URL with a map of named capabilities.
 */
package app.httprequest

/** A request as sent: its [url] and the capabilities (such as timeouts) set on it. */
class OutgoingRequest(val url: String, private val capabilities: Map<String, Any> = emptyMap()) {
    /** The timeout settings of the request, null when none were set. */
    fun timeoutCapability(): Any? = capabilities[TIMEOUT]

    companion object {
        /**
         * The key the timeout settings are stored under.
         */
        const val TIMEOUT = "timeout"
    }
}
