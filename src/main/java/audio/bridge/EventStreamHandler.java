/*
 * Links an event channel's listen and cancel callbacks to an EventSinkBridge: onListen hands the
 * channel's sink to host.sink and onCancel sets it back to null, so the bridge drops events while
 * nobody listens.
 */
package audio.bridge;

import io.flutter.plugin.common.EventChannel;

public final class EventStreamHandler implements EventChannel.StreamHandler {
    public final EventSinkBridge host;

    public EventStreamHandler(EventSinkBridge eventSinkBridge) {
        this.host = eventSinkBridge;
    }

    @Override // io.flutter.plugin.common.EventChannel.StreamHandler
    public final void onCancel(Object obj) {
        this.host.sink = null;
    }

    @Override // io.flutter.plugin.common.EventChannel.StreamHandler
    public final void onListen(Object obj, EventChannel.EventSink eventSink) {
        this.host.sink = eventSink;
    }
}
