/*
 * Starts a call from its headers and optional request bytes for the query.
 */
package app.adapter

import app.wire.Headers

/** Starts a call: its headers, and the request itself when it goes in the query. */
interface RequestSink {
    fun writeRequest(query: Headers, index: ByteArray?)
}
