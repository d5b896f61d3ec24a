/*
 * Stores a stream's first headers and path, which only onHeadersReady can set. The lock is only
 * exposed here, and onHeadersReady takes no lock itself.
 */
package app.transport

import app.wire.Headers

/** The state of one outgoing stream; its lock orders the headers with the stream's other writes. */
class StreamState {
    val lock = Any()
    var headers: Headers? = null
        private set
    var path: String? = null
        private set

    companion object {
        /** Records the headers and path to send first; a stream sends them once. */
        @JvmStatic
        fun onHeadersReady(state: StreamState, headers: Headers, path: String) {
            // A second call throws IllegalStateException.
            check(state.headers == null) { "headers already sent" }
            state.headers = headers
            state.path = path
        }
    }
}
