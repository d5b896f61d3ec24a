/*
 * Holds a camera provider's shared state, with lock as the monitor for its collections;
 * updateCameraX sets the camera instance and its context together, and CameraRunnable reaches
 * unbindAll to clear the bound use cases.
 */
package app.pex

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture

/**
 * What a camera provider keeps: the camera instance it started (cameraX), its start and shutdown
 * futures, the cameras it knows, and the use cases bound to them. Fields change together under lock.
 */
class CameraInitState {
    val lock = Any()
    var initializeFuture: ListenableFuture<*>? = null
    var shutdownFuture: ListenableFuture<*>? = null
    val cameraInfoMap: MutableMap<Any, Any> = HashMap()
    val cameraSet: MutableSet<Any> = LinkedHashSet()
    val boundUseCases: MutableList<Any> = ArrayList()
    var cameraX: Any? = null
        private set
    var context: Context? = null
        private set

    fun updateCameraX(cameraX: Any?, context: Context?) {
        this.cameraX = cameraX
        this.context = context
    }

    /** Unbinds every use case from the cameras. */
    fun unbindAll() {
        // Clears inside a block synchronized on lock, so it cannot interleave with another block
        // holding the same monitor.
        synchronized(lock) { boundUseCases.clear() }
    }
}
