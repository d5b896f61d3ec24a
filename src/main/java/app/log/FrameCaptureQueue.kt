/*
 * Lock-guarded queue of pending frames that can be closed only once. enqueue returns quietly when
 * the queue is closed or empty and throws when a frame is pending. close marks the queue closed
 * under the lock, then throws if frames remain, or clears it.
 */
package app.log

import app.request.CaptureRequest2
import ui.LayoutInflaterUtil

public class FrameCaptureQueue : AutoCloseable {

    val lock = Any()

    var closed = false

    val pendingFrames = ArrayDeque<Any?>()

    /* Package */ fun enqueue(request: CaptureRequest2) {
        synchronized(lock) {
            if (!closed) {
                // Any frame still pending cannot be handled here and fails.
                val iterator = pendingFrames.iterator()
                if (!iterator.hasNext()) {
                    return
                }
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    override fun close() {
        synchronized(lock) {
            // A second close returns here, so the pending check below runs at most once.
            if (closed) {
                return
            }
            closed = true
        }
        // This iteration runs outside the lock.
        val iterator = pendingFrames.iterator()
        if (iterator.hasNext()) {
            throw LayoutInflaterUtil.failOnNext(iterator)
        }
        pendingFrames.clear()
    }
}
