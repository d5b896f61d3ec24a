/*
 * Hands the Flutter event channel's sink to the owning PluginChannel when a listener attaches, and
 * sets it back to null when the stream is cancelled.
 */
package plugin.events;

import io.flutter.plugin.common.EventChannel;

public final class EventSinkBridge implements EventChannel.StreamHandler {
    public final PluginChannel owner;

    public EventSinkBridge(PluginChannel owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(Object arguments) {
        owner.sink = null;
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink sink) {
        owner.sink = sink;
    }
}
