/*
 * Keeps the last status handed to its listener and works out connectivity from it. Alongside sit
 * static chat-socket fields: the channel id used to disconnect and a background flag. The fields
 * that get written are volatile, so every thread reads the latest value.
 */
package network;

import listeners.PexListener;

/** Follows whether the app's socket connection is up, from the status its connection reports. */
public final class ConnectivityChecker {
    private static volatile int lastStatus = 2;

    public static final PexListener listener = status -> lastStatus = status;

    private ConnectivityChecker() {
    }

    public static boolean isConnected() {
        // Only status 4 counts as connected; the starting 2, like any other status, reads as not
        // connected.
        return lastStatus == 4;
    }

    /** The id of the chat socket's connection in WebSocketConnector, once it is connected. */
    public static volatile String channelId;

    /** Whether the app went to background since it was last in front. */
    public static volatile boolean inBackground;

    /** The app's last screen stopped. */
    public static void onBackground() {
        inBackground = true;
    }

    /** Closes the chat socket. */
    public static void disconnect() {
        app.websocket.WebSocketConnector.disconnect(channelId);
    }

    /** Forgets the last status: not connected until the socket reports again. */
    public static void reset() {
        lastStatus = 2;
    }
}
