/*
 * Forwards each upload-finished report, with its id, state and error, to every observing listener.
 * The copy-on-write list lets a listener unobserve while a report is being delivered, and
 * addIfAbsent keeps one listener from getting a report twice.
 */
package us.zoom.common.ps.jnibridge

import java.util.concurrent.CopyOnWriteArrayList
import us.zoom.proguard.UploadCallback

/** Where the clips engine's reports come in; it hands each to the listeners observing it. */
class PSCallback {
    private val listeners = CopyOnWriteArrayList<UploadCallback>()

    fun observe(listener: UploadCallback) {
        listeners.addIfAbsent(listener)
    }

    fun unobserve(listener: UploadCallback) {
        listeners.remove(listener)
    }

    fun OnAsyncRecordingUploadFinished(id: Int, state: Int, error: Int) {
        listeners.forEach { it.OnAsyncRecordingUploadFinished(id, state, error) }
    }
}
