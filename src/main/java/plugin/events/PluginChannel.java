/*
 * Registers a stream handler on a named EventChannel and forwards events to Dart through the sink
 * that handler keeps in this object.
 */
package plugin.events;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

/**
 * A plugin's event stream to Dart: events sent while Dart listens reach it, others are dropped.
 */
public final class PluginChannel {
    /** Set while Dart listens, by the stream handler (EventSinkBridge). */
    public EventChannel.EventSink sink;

    public PluginChannel(BinaryMessenger messenger, String name) {
        new EventChannel(messenger, name).setStreamHandler(new EventSinkBridge(this));
    }

    /** Sends an event; true when a listener took it. */
    public boolean send(Object event) {
        // Read once into a local, so a sink cleared after the check is not dereferenced as null.
        EventChannel.EventSink current = sink;
        if (current == null) {
            return false;
        }
        current.success(event);
        return true;
    }
}
