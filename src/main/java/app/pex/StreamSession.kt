/*
 * Pairs a byte range with a reader whose handler thread runs its callback; position and length are
 * vars, so the range can be changed in place.
 */
package app.pex

import android.os.Handler
import android.os.HandlerThread

/** A download: the byte range it covers and the reader that fetches it. */
class StreamSession(val range: DownloadRange, val reader: StreamReader)

/** Where a download starts and how many bytes it has (-1 when unknown). */
class DownloadRange(var position: Long = 0, var length: Long = -1)

/** Reads a download on its own thread; prepare starts the thread the first time, messages go to handler. */
class StreamReader(private val name: String, private val callback: Handler.Callback) {
    lateinit var handler: Handler
        private set

    fun prepare() {
        // Makes prepare idempotent, because a second call keeps the first thread and handler;
        // reading handler before prepare throws.
        if (::handler.isInitialized) return
        val thread = HandlerThread(name).apply { start() }
        handler = Handler(thread.looper, callback)
    }
}
