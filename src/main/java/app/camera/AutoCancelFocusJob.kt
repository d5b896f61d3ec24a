/*
 * Auto-cancels focus and metering once: after Uj.F_2.q receives the delay, it passes completer a
 * cancellation exception, drops the session's pending metering request under its lock, then
 * refreshes that state and clears the tracker.
 */
package app.camera

import android.util.Log
import core.OperationCanceledException

class AutoCancelFocusJob(
    private val delayMillis: Long,
    private val cameraSession: CameraControlSession,
    private val meteringTracker: CameraSession,
    private val completer: Uj.t_2
) {
    suspend fun run() {
        Uj.F_2.q(delayMillis)
        if (com.bumptech.glide.d_2.f0(3, "CXCP")) Log.d("CXCP", "triggerAutoCancel: auto-canceling after $delayMillis ms")
        completer.a0(OperationCanceledException("Cancelled by cancelFocusAndMetering()"))
        val meteringState = cameraSession.meteringState
        // Drop the pending request under the state's lock before refreshing it.
        synchronized(meteringState.lock) {
            meteringState.pendingRequest = null
        }
        // Refresh is called outside the lock, once pendingRequest is already null.
        meteringState.refresh()
        meteringTracker.clear()
    }
}
