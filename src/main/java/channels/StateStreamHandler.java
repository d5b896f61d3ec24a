/*
 * Holds the Dart side's event sink while it listens, and posts each state or error to the main
 * looper. Callers on any thread therefore return at once.
 */
package channels;

import android.os.Handler;
import android.os.Looper;

import app.dispatch5.Runnable2;
import capture.RecordingState;
import io.flutter.plugin.common.EventChannel;

/** The recorder's state event stream: states and errors go to the Dart side on the main thread. */
public final class StateStreamHandler implements EventChannel.StreamHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null before the first listen and after a cancel.
     */
    public EventChannel.EventSink eventSink;

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    public void sendState(RecordingState state) {
        // Code 24 carries a state with this handler.
        mainHandler.post(new Runnable2(24, this, state));
    }

    public void sendError(Exception error) {
        // Code 25 carries an exception with this handler.
        mainHandler.post(new Runnable2(25, this, error));
    }
}
