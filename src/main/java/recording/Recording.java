/*
 * Holds the end result of a recording, written once by finalizeWith.
 */
package recording;

/**
 * A recording in progress. It is finalized once, with the error code it ended with (0 for none)
 * and the cause, if any.
 */
public class Recording {
    public boolean finalized;
    public int errorCode;
    public Throwable errorCause;

    /** Ends the recording; later calls are ignored. */
    public void finalizeWith(int errorCode, Throwable cause) {
        // The first call wins: finalizeWith(0, null) followed by finalizeWith(3, e) keeps code 0
        // and no cause.
        if (finalized) {
            return;
        }
        finalized = true;
        this.errorCode = errorCode;
        this.errorCause = cause;
    }
}
