/*
 * Parks a suspended launch until the launched activity reports back; onActivityResult takes the
 * stored continuation out and resumes it once.
 */
package binding

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Owner of a launch that waits for the launched activity: app.util3.ActivityLauncher stores its
 * continuation here, and the launched activity's outcome resumes it.
 */
class ActivityImageViewerBinding {
    var continuation: CancellableContinuation<Any?>? = null

    /** Resumes the waiting launch with the launched activity's outcome; the continuation is used once. */
    fun onActivityResult(outcome: Any?) {
        val waiting = continuation ?: return
        // The field is cleared before resuming, so a repeated result returns early instead of
        // resuming twice.
        continuation = null
        if (waiting.isActive) waiting.resume(outcome)
    }
}
