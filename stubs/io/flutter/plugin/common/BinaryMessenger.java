// Stand-in for the Flutter engine (the host program, not in this repository): the channel between
// the platform side and the Dart side. Here both sides run in one JVM.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * The task-queue overload of setMessageHandler is absent, so a handler cannot be put on a
 * background queue as in the real interface.
 */
public interface BinaryMessenger {
    /** Sends a message to the Dart side; a null callback means no reply is wanted. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** Sets the platform handler for messages that the Dart side sends on channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        /** reply is null when nobody answered. */
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
