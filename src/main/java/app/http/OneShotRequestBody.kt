/*
 * Streams an OkHttp request body straight from a source whose length and type are given up front.
 */
package app.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Source
import okio.buffer

/** A request body read from a source that can be written once only, such as an upload stream. */
class OneShotRequestBody(
    private val contentType: MediaType?,
    private val contentLength: Long,
    private val source: Source
) : RequestBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = contentLength

    /**
     * True tells OkHttp not to send this body a second time, as a retry or redirect would.
     */
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        // The buffered source is closed after the copy, so a second write finds it closed.
        source.buffer().use { sink.writeAll(it) }
    }
}
