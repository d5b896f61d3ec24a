/*
 * Pairs a capture's id with a callback that records an abort, completes the capture step through a
 * future, and marks the final result once.
 */
package capture

import java.util.concurrent.CompletableFuture

/** A capture being processed: its id and the callback that tracks its outcome. */
class ProcessingRequest(val requestId: Int, val callback: ProcessingCallback)

/**
 * Tracks one capture's outcome for [request]: aborted when the request was dropped, the completer
 * of the capture step, and whether the final result was delivered.
 */
class ProcessingCallback(val request: CaptureRequest) {
    var aborted = false
    val captureCompleter = Completer()
    var completed = false
        private set

    /**
     * A second call throws IllegalStateException, so a request's final result can be marked only
     * once.
     */
    fun markComplete() {
        check(!completed) { "The request is already complete" }
        completed = true
    }

    /** Completes the capture step; [future] is done afterwards. */
    class Completer {
        /**
         * Starts incomplete, and each Completer has its own future.
         */
        val future = CompletableFuture<Unit>()
    }
}
