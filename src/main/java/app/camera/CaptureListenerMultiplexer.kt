/*
 * Fans out each request callback to every registered listener, each on the executor registered
 * with it. Adding and removing change a LinkedHashMap under its own lock and then publish a fresh
 * read-only copy into a volatile field. Every callback reads only that copy, so dispatch takes no
 * lock, and a listener added or removed during a dispatch is seen only by later callbacks. Each
 * listener call is posted to its executor rather than run inline, so the multiplexer usually
 * returns before any listener runs, and ordering across listeners depends on their executors.
 */
package app.camera

import app.request.CaptureRequest2
import app.request.Listener
import app.request.RequestFailure
import app.request.RequestMetadata
import app.result.CaptureResult
import app.result.TotalCaptureResult
import java.util.LinkedHashMap
import java.util.concurrent.Executor

/** Forwards every request callback to each registered listener on that listener's executor. */
class CaptureListenerMultiplexer : Listener {
    /**
     * The source of truth and also the lock; it is changed only inside synchronized blocks, and
     * its insertion order fixes the order in which listeners are posted to.
     */
    @JvmField val listenerExecutors = LinkedHashMap<Listener, CallbackExecutor>()

    // Copy of listenerExecutors that the callbacks read without taking the lock.
    @JvmField @Volatile var listenerSnapshot: Map<Listener, Executor> = emptyMap()

    fun addListener(listener: Listener, executor: CallbackExecutor) {
        // A listener already in the current copy makes this throw IllegalStateException with the
        // message below, leaving the registration unchanged.
        check(listener !in listenerSnapshot) {
            "$listener was already registered!"
        }

        synchronized(listenerExecutors) {
            // A listener removed and then added again goes to the end of the insertion order.
            listenerExecutors[listener] = executor
            // Publishing inside the lock means copies are published in the same order as the
            // changes they reflect.
            listenerSnapshot = listenerExecutors.toMap()
        }
    }

    fun removeListener(listener: Listener) {
        synchronized(listenerExecutors) {
            // Removing a listener that is not registered leaves the map unchanged but still
            // publishes a new copy.
            listenerExecutors.remove(listener)
            // Calls already posted to the removed listener's executor still run after removal.
            listenerSnapshot = listenerExecutors.toMap()
        }
    }

    override fun onFailed(
        requestMetadata: RequestMetadata,
        frameNumber: Long,
        requestFailure: RequestFailure
    ) {
        // For example, with A registered on executor E1 and then B on E2, one failure posts A's
        // call to E1 and then B's to E2. If an execute call throws, the exception leaves this
        // method and listeners later in the copy are not posted to.
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onFailed(requestMetadata, frameNumber, requestFailure)
            }
        }
    }

    override fun onPartialCaptureResult(
        requestMetadata: RequestMetadata,
        frameNumber: Long,
        captureResult: CaptureResult
    ) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onPartialCaptureResult(requestMetadata, frameNumber, captureResult)
            }
        }
    }

    override fun onRequestSequenceAborted(requestMetadata: RequestMetadata) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onRequestSequenceAborted(requestMetadata)
            }
        }
    }

    override fun onRequestSequenceCompleted(requestMetadata: RequestMetadata, frameNumber: Long) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onRequestSequenceCompleted(requestMetadata, frameNumber)
            }
        }
    }

    /**
     * Stream and output ids are passed through unchanged with the frame number.
     */
    override fun onBufferLost(
        requestMetadata: RequestMetadata,
        frameNumber: Long,
        streamId: Int,
        outputId: Int
    ) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onBufferLost(requestMetadata, frameNumber, streamId, outputId)
            }
        }
    }

    override fun onRequestSequenceCreated(requestMetadata: RequestMetadata) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onRequestSequenceCreated(requestMetadata)
            }
        }
    }

    override fun onRequestSequenceSubmitted(requestMetadata: RequestMetadata) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onRequestSequenceSubmitted(requestMetadata)
            }
        }
    }

    override fun onTotalCaptureResult(
        requestMetadata: RequestMetadata,
        frameNumber: Long,
        totalCaptureResult: TotalCaptureResult
    ) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onTotalCaptureResult(requestMetadata, frameNumber, totalCaptureResult)
            }
        }
    }

    /**
     * Unlike the other callbacks, this one hands listeners the request itself rather than its
     * metadata.
     */
    override fun onAborted(request: CaptureRequest2) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onAborted(request)
            }
        }
    }

    override fun onComplete(
        requestMetadata: RequestMetadata,
        frameNumber: Long,
        result: TotalCaptureResult
    ) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onComplete(requestMetadata, frameNumber, result)
            }
        }
    }

    /**
     * Each listener gets the same frame number and timestamp; their meaning is not interpreted
     * here.
     */
    override fun onStarted(
        requestMetadata: RequestMetadata,
        frameNumber: Long,
        timestamp: Long
    ) {
        listenerSnapshot.forEach { (listener, executor) ->
            executor.execute {
                listener.onStarted(requestMetadata, frameNumber, timestamp)
            }
        }
    }
}
