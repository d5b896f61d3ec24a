/*
 * Forwards recorder states and errors to one StateStreamHandler.
 */
package recording;

import capture.RecordingState;
import channels.StateStreamHandler;

/** Tells the state stream of the recorder's states and errors. */
public final class RecorderListener {
    public final StateListener stateListener;
    private final StateStreamHandler stream;

    public RecorderListener(StateStreamHandler stream) {
        this.stream = stream;
        // The listener is the stream's own sendState, so each state goes straight to the stream
        // with nothing in between.
        this.stateListener = stream::sendState;
    }

    public void onError(Exception error) {
        stream.sendError(error);
    }

    /** Is told each state the recorder enters. */
    public interface StateListener {
        void onStateChanged(RecordingState state);
    }
}
