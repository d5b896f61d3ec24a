/*
 * Groups a camera's graph, surface and capture controller providers, a graph handle provider and a
 * close flag. It runs resume-mode changes as coroutines in the camera's scope.
 */
package app.camera

import adapter.SurfaceManager
import graph.GraphHandle
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The camera the use cases run on: its graph, surfaces and capture controller, the handle of the
 * graph in use, and whether it has been closed.
 */
class UseCaseCamera(
    @JvmField val graphProvider: Provider<CaptureGraph>,
    @JvmField val surfaceManagerProvider: Provider<SurfaceManager>,
    @JvmField val controllerProvider: Provider<CaptureController>,
    @JvmField val graphHandleProvider: GraphHandleProvider,
    private val scope: CoroutineScope,
) {
    /**
     * One Lifecycle per camera, created with it and open at first.
     */
    @JvmField val lifecycle = Lifecycle()

    /** Gives the handle of the graph in use. */
    fun interface GraphHandleProvider {
        fun obtain(): GraphHandle
    }

    /** Whether the camera has been closed; once closed it stays closed. */
    class Lifecycle {
        /**
         * Volatile, so a close on one thread is seen by isClosed on another.
         */
        @Volatile private var closed = false

        fun isClosed() = closed

        fun close() {
            // Nothing sets it back, and closing again changes nothing.
            closed = true
        }
    }

    /** Sets whether the graph resumes on its own after an interruption, in the camera's scope. */
    fun setActiveResumeMode(enable: Boolean): Job {
        @Suppress("UNCHECKED_CAST")
        val block = SetResumeModeLambda(null, this, enable) as suspend CoroutineScope.() -> Unit
        // launch returns at once; the Job tells when the mode change has run.
        return scope.launch(block = block)
    }
}
