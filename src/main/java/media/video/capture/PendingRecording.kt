/*
 * Outcome holder for one recording. Recorder.finalizeRecording sets its three fields together, and
 * only once.
 */
package media.video.capture

/** A recording being made or about to be; once [finalized], its [finalizeCode] (0 none) and [error] say how it ended. */
class PendingRecording {
    @JvmField
    var finalized = false

    @JvmField
    var finalizeCode = 0

    @JvmField
    var error: Throwable? = null
}
