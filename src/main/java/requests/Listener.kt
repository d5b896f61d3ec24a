/*
 * Callback interface that a lambda can implement; it receives a request's metadata and one
 * timestamp per call.
 */
package requests

import app.request.RequestMetadata

/** Told the timestamp at which a submitted capture request started exposing. */
fun interface Listener {
    fun onTimestamp(requestMetadata: RequestMetadata, timestamp: Long)
}
