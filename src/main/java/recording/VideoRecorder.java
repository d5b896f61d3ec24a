/*
 * Tracks one active Recording, a video source and a private state. Finalizing ends the active
 * recording and clears it. applyState chooses the state it stores from the requested one and the
 * current source.
 */
package recording;

/**
 * Records video to outputs, one recording at a time. An error of the audio or video source is kept
 * in sourceError; the code and cause to end the recording with, once its encoders stop, are in
 * finalizeErrorCode and finalizeErrorCause.
 */
public class VideoRecorder {
    public Recording activeRecording;
    public Throwable sourceError;
    public int finalizeErrorCode;
    public Throwable finalizeErrorCause;

    /** Ends the recording in progress with the error code and cause, and frees the recorder for the next. */
    public void finalizeRecording(int errorCode, Throwable cause) {
        Recording recording = activeRecording;
        if (recording == null) {
            // Throws when there is no active recording, for example on a second call in a row.
            throw new IllegalStateException("No recording in progress to finalize.");
        }
        recording.finalizeWith(errorCode, cause);
        // Cleared even when the recording was already finalized, because finalizeWith ignores
        // repeated calls.
        activeRecording = null;
    }

    /** The states the recorder moves through; it can only record with a video source. */
    public enum State { IDLE, RECORDING, ERROR }

    /** The release of the previous video encoder, while it waits for the encoder to be free. */
    public java.util.concurrent.Future<?> pendingReleaseFuture;
    public encoder.MediaEncoder videoEncoder;
    public app.videocapture.EncoderSetup encoderSetup;
    /**
     * Read by applyState; while it is null, the recorder can't enter RECORDING.
     */
    public Object videoSource;
    /**
     * Starts as IDLE and changes only through applyState.
     */
    private State state = State.IDLE;

    /** Releases an encoder that is no longer used. */
    public static void releaseEncoder(encoder.MediaEncoder encoder) {
        encoder.release();
    }

    public void setVideoSource(Object source) {
        videoSource = source;
    }

    public State currentState() {
        return state;
    }

    /** Moves to the state; without a video source a recorder asked to record stays idle. */
    public void applyState(State newState) {
        // For example, applyState(RECORDING) before setVideoSource leaves the recorder IDLE, while
        // IDLE and ERROR are stored as given.
        state = newState == State.RECORDING && videoSource == null ? State.IDLE : newState;
    }
}
