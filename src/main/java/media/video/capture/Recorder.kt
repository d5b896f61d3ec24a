/*
 * Mutable recorder state with two transitions. finalizeRecording closes a PendingRecording exactly
 * once. handleSourceStopped marks the source inactive, and it also drops the video encoder when no
 * recording is in progress.
 */
package media.video.capture

import encoder.MediaEncoder
import java.util.concurrent.Future

/**
 * The state a video recorder keeps about its source and its recordings: the video source's state
 * (1 streaming, 2 active without streaming, 3 inactive), the recording in progress, the one pending,
 * the session's time limit and the encoder with its scheduled stop.
 */
class Recorder {
    @JvmField
    var videoSourceState = 3

    @JvmField
    var activeRecording: Any? = null

    @JvmField
    var sourceInactive = false

    @JvmField
    var pendingRecording: PendingRecording? = null

    @JvmField
    var sessionLimiter: SessionLimiter? = null

    @JvmField
    var encoderStopFuture: Future<*>? = null

    @JvmField
    var videoEncoder: MediaEncoder? = null

    /** Ends [pending] with [code] (4: the source stopped) and [error]; a finalized one is left as it is. */
    fun finalizeRecording(pending: PendingRecording, code: Int, error: Throwable?) {
        // Repeated calls are ignored, so the first code and error stay.
        if (pending.finalized) return
        pending.finalized = true
        pending.finalizeCode = code
        pending.error = error
        // Compares by identity, so a different recording that became pending since then is left in
        // place.
        if (pendingRecording === pending) pendingRecording = null
    }

    /** The source stopped: marks it inactive; with no recording to finish, the encoder is let go. */
    fun handleSourceStopped(recording: Boolean) {
        sourceInactive = true
        // While recording, the encoder and its field are left untouched. Otherwise the field is
        // cleared after release, so a later call finds nothing to release again.
        if (!recording) {
            videoEncoder?.let { releaseEncoder(it) }
            videoEncoder = null
        }
    }

    companion object {
        @JvmStatic
        fun releaseEncoder(encoder: MediaEncoder) {
            encoder.release()
        }
    }
}
