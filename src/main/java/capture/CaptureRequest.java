/*
 * An immutable holder of a picture request's two callbacks and the executor they are called on.
 * All three fields are set once in the constructor and never change, so a request keeps the
 * callbacks it was made with.
 */
package capture;

import java.util.concurrent.Executor;

/** A picture asked for by the app: the callback it is told on (one of two) and their executor. */
public final class CaptureRequest {
    public final SavedCallback savedCallback;
    public final CapturedCallback capturedCallback;
    public final Executor callbackExecutor;

    public CaptureRequest(SavedCallback savedCallback, CapturedCallback capturedCallback, Executor callbackExecutor) {
        this.savedCallback = savedCallback;
        this.capturedCallback = capturedCallback;
        this.callbackExecutor = callbackExecutor;
    }
}
