/*
 * Keeps the event sink the Dart side provides on listen and drops it on cancel. sendData posts
 * each buffer to the main looper, so it may be called from any thread.
 */
package channels;

import android.os.Handler;
import android.os.Looper;

import app.dispatch5.Runnable2;
import io.flutter.plugin.common.EventChannel;

/** The recorded audio's event stream: each buffer goes to the Dart side on the main thread. */
public final class AudioDataStreamHandler implements EventChannel.StreamHandler {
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

    public void sendData(byte[] bytes) {
        // Posts a Runnable2 built with code 23, this handler and the bytes; the post returns at
        // once without waiting for it to run.
        mainHandler.post(new Runnable2(23, this, bytes));
    }
}
