/*
 * Builds the error raised when a request's socket timeout runs out, with the timeout read from the
 * request.
 */
package app.timeouts

import app.httprequest.OutgoingRequest
import java.net.SocketTimeoutException

object TimeoutErrors {
    /** A socket timeout naming the request's url and its socket timeout ("unknown" when not set). */
    @JvmStatic
    fun socketTimeout(request: OutgoingRequest, cause: Throwable?): Throwable {
        // A null capability gives "unknown"; a capability of any other type fails the cast with
        // ClassCastException.
        val timeout = (request.timeoutCapability() as TimeoutSettings?)?.socketTimeoutMillis ?: "unknown"
        // initCause attaches the cause, because SocketTimeoutException's constructors do not take
        // one.
        return SocketTimeoutException("Socket timeout has expired [url=${request.url}, socket_timeout=$timeout ms]")
            .apply { initCause(cause) }
    }
}
