/*
 * Forwards each error to delegate while open; close can't be undone, and after it errors are
 * dropped without notice.
 */
package usecase

import impl.SessionConfig
import impl.SessionErrorListener

/** Hands session errors to delegate until closed, so an old pipeline's errors are not heard. */
class ClosableErrorListener(private val delegate: SessionErrorListener) : SessionErrorListener, AutoCloseable {
    /**
     * Volatile, so a close made on one thread is seen by onError on another.
     */
    @Volatile
    var isClosed = false
        private set

    override fun onError(sessionConfig: SessionConfig) {
        if (!isClosed) delegate.onError(sessionConfig)
    }

    override fun close() {
        isClosed = true
    }
}
