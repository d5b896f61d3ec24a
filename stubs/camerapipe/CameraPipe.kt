// Stand-in for CameraX camera-pipe internals (an AAR, under a short package name): the events a
// camera device sends, the connection that attaches an opened camera, the session whose close is
// signalled once, and the monitor whose waiters are woken when a camera becomes available.
package camerapipe

import Uj.t_2
import cameracore.CameraStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CopyOnWriteArrayList

sealed class CameraEvent

class CameraOpened(val camera: Any) : CameraEvent()

class CameraDisconnected : CameraEvent()

class CameraClosed(val error: CameraError?) : CameraEvent()

class CameraError(val code: Int)

enum class CameraLifecycle { OPENING, OPEN, CLOSING, CLOSED }

class CameraConnection(val scope: CoroutineScope) {
    val lock = Any()
    var state: CameraLifecycle = CameraLifecycle.OPENING
    var camera: Any? = null
    var connected: Boolean = false

    /** Drops the attached camera. */
    fun disconnect() {
        synchronized(lock) {
            camera = null
            connected = false
        }
    }
}

/** Marks the connection's attached camera connected. */
class ConnectCameraTask(private val connection: CameraConnection, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(connection.lock) {
            if (connection.camera != null) {
                connection.state = CameraLifecycle.OPEN
                connection.connected = true
            }
        }
    }
}

class CameraSession {
    val lock = Any()
    var status: CameraStatus = CameraStatus.OPEN
    var lastError: CameraError? = null
    val closeSignal = Job()
    var released: Boolean = false
        private set

    fun isClosed(): Boolean = closeSignal.isCompleted

    fun release() {
        released = true
    }
}

class CameraAvailabilityMonitor {
    val waiters = CopyOnWriteArrayList<t_2>()
}
