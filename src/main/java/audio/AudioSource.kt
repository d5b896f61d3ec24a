/*
 * Tracks whether recording runs: isCapturing turns on only through startIfReady and off only
 * through stopInternal.
 */
package audio

/**
 * An audio source for recording. [state]: 0 unconfigured, 1 configured, 2 started, 3 released.
 * Audio is read ([isCapturing]) once a start was asked for ([startRequested]) and the source is
 * started with a buffer provider to read into.
 */
class AudioSource {
    @JvmField
    var state = 0

    @JvmField
    var startRequested = false

    /** Whether a buffer provider is there to take the audio. */
    @JvmField
    var bufferProviderActive = false

    var isCapturing = false
        private set

    /**
     * Changing the state alone neither starts nor stops capture; call startIfReady after reaching
     * state 2.
     */
    fun setState(newState: Int) {
        state = newState
    }

    /** Starts reading audio when a start was asked for and a buffer provider takes it. */
    fun startIfReady() {
        // All three conditions must hold, so a requested start with a provider but state 1 starts
        // nothing.
        if (startRequested && bufferProviderActive && state == 2) {
            isCapturing = true
        }
    }

    /** Stops reading audio; a later start must be asked for anew. */
    fun stopInternal() {
        // startRequested is cleared too, so a later startIfReady does nothing until a start is
        // asked for again.
        startRequested = false
        isCapturing = false
    }
}
