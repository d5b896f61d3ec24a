/*
 * Runs a session starter's work as coroutines in the holder's scope. Request building goes through
 * async, whose Deferred carries the value, and closing goes through launch, whose Job tracks it.
 * The starter and the current capture run are mutable fields. The companion accessors unwrap them
 * for code that needs a non-null one.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Holds the session starter of the capture session in use, if any, and runs its work in scope:
 * building capture requests and closing it.
 */
class CaptureSessionHolder(@JvmField var starter: SessionStarter?, private val scope: CoroutineScope) {
    /** The capture run in use, if any. */
    @JvmField
    var session: CaptureSession? = null

    /** Builds the capture requests of images through the starter. */
    fun buildRequests(images: ArrayList<*>, sessionType: Int, encodingFormat: Int, customFormat: Int): Deferred<Any?> {
        // The lambda is given this holder rather than the current starter.
        @Suppress("UNCHECKED_CAST")
        val block = ProcessSessionLambda(this, null, images, sessionType, encodingFormat, customFormat) as suspend CoroutineScope.() -> Any?
        return scope.async(block = block)
    }

    /** Closes the session starter; nothing happens when there is none. */
    fun close(): Job {
        @Suppress("UNCHECKED_CAST")
        val block = CloseSessionLambda(this, null) as suspend CoroutineScope.() -> Unit
        // Closing is asynchronous; the returned Job completes when the close work ends.
        return scope.launch(block = block)
    }

    companion object {
        /**
         * These throw NullPointerException when the field is null, so call them only while a
         * starter or session is set.
         */
        @JvmStatic
        fun starterOf(holder: CaptureSessionHolder): SessionStarter = holder.starter!!

        @JvmStatic
        fun sessionOf(holder: CaptureSessionHolder): CaptureSession = holder.session!!
    }
}
