/*
 * Fans camera errors out to registered listeners, with a flag for whether monitoring runs.
 */
package camera

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** Watches which cameras are present; errors go to the listeners while [monitoring] is on. */
class CameraPresence {
    val monitoring = AtomicBoolean(false)

    val errorListeners = CopyOnWriteArrayList<(String?, Throwable) -> Unit>()

    /** Tells every listener of the error, with the camera it concerns (null for none). */
    fun notifyError(cameraId: String?, error: Throwable) {
        // notifyError itself never reads monitoring. The copy-on-write list lets listeners change
        // during a notification.
        for (listener in errorListeners) {
            listener(cameraId, error)
        }
    }
}
