// Stand-in for the Flutter engine (the host program, not in this repository). The Dart side is
// played by whoever calls handleMessageFromDart and setDartMessageHandler: the README's example
// and the tests.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Built with no arguments, unlike the real DartExecutor, which takes a FlutterJNI and an
 * AssetManager.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    /** Platform to Dart: delivered to the Dart side's handler of channel, if it has one. */
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(dartHandlers, channel, message, callback);
    }

    /** The Dart side's handler for messages that the platform sends on channel. */
    public synchronized void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** Dart to platform: delivered to the handler that the app set for channel. */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        deliver(platformHandlers, channel, message, reply);
    }

    private void deliver(Map<String, BinaryMessageHandler> handlers, String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        BinaryReply answer = reply != null ? reply : ignored -> { };
        if (handler == null) {
            answer.reply(null);
        } else {
            // The handler runs at once on the caller's thread and may answer before send returns,
            // whereas the real engine delivers messages asynchronously on the platform thread.
            handler.onMessage(message, answer);
        }
    }

    private final java.util.List<DartCallback> executedCallbacks = new java.util.ArrayList<>();

    /** Runs a Dart entry point found by its callback handle; here it is recorded as started. */
    public synchronized void executeDartCallback(DartCallback callback) {
        executedCallbacks.add(callback);
    }

    /** The entry points started so far, oldest first. */
    public synchronized java.util.List<DartCallback> getExecutedCallbacks() {
        return new java.util.ArrayList<>(executedCallbacks);
    }

    /** A Dart entry point to run: the app's assets, the bundle's path in them and the callback. */
    public static class DartCallback {
        public final android.content.res.AssetManager androidAssetManager;
        public final String pathToBundle;
        public final io.flutter.view.FlutterCallbackInformation callbackHandle;

        public DartCallback(android.content.res.AssetManager androidAssetManager, String pathToBundle,
                io.flutter.view.FlutterCallbackInformation callbackHandle) {
            this.androidAssetManager = androidAssetManager;
            this.pathToBundle = pathToBundle;
            this.callbackHandle = callbackHandle;
        }
    }
}
