/*
 * Exposes a Flutter event channel, named by the constructor's string, as a plain EventSink that
 * can be called at any time. The constructor registers an EventStreamHandler, which stores the
 * listener's sink in the sink field on listen and clears it on cancel. Each forwarding method
 * sends to that sink, or drops the call silently when no listener is attached.
 */
package audio.bridge;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

public final class EventSinkBridge implements EventChannel.EventSink {
    /**
     * Null until Dart subscribes and again after it cancels; only EventStreamHandler writes it.
     */
    public EventChannel.EventSink sink;

    public EventSinkBridge(BinaryMessenger binaryMessenger, String str) {
        new EventChannel(binaryMessenger, str).setStreamHandler(new EventStreamHandler(this));
    }

    @Override // io.flutter.plugin.common.EventChannel.EventSink
    public final void endOfStream() {
        // Read once into a local so the null check and the call use the same reference.
        EventChannel.EventSink eventSink = this.sink;
        if (eventSink != null) {
            eventSink.endOfStream();
        }
    }

    @Override // io.flutter.plugin.common.EventChannel.EventSink
    public final void error(String str, String str2, Object obj) {
        EventChannel.EventSink eventSink = this.sink;
        if (eventSink != null) {
            eventSink.error(str, str2, obj);
        }
    }

    @Override // io.flutter.plugin.common.EventChannel.EventSink
    public final void success(Object obj) {
        EventChannel.EventSink eventSink = this.sink;
        if (eventSink != null) {
            eventSink.success(obj);
        }
    }
}
