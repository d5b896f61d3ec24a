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

    /** Starts recording; fails when a recording is already in progress. */
    public Recording start() {
        if (activeRecording != null) {
            throw new IllegalStateException("A recording is already in progress.");
        }
        activeRecording = new Recording();
        sourceError = null;
        finalizeErrorCode = 0;
        finalizeErrorCause = null;
        return activeRecording;
    }

    /** Ends the recording in progress with the error code and cause, and frees the recorder for the next. */
    public void finalizeRecording(int errorCode, Throwable cause) {
        Recording recording = activeRecording;
        if (recording == null) {
            throw new IllegalStateException("No recording in progress to finalize.");
        }
        recording.finalizeWith(errorCode, cause);
        activeRecording = null;
    }
}
