/*
 * Forwards the connected check and the disconnect to WebSocketConnector under whatever id the
 * static volatile field holds at call time; until it is set, a null id is passed on unchanged.
 */
package com.zoho.salesiqembed.android.tracking;

import app.websocket.WebSocketConnector;

/** The visitor tracking (UTS) socket: one connection among the app's sockets, under its own id. */
public final class UTSAdapter {
    /** The id of the tracking socket's connection in WebSocketConnector, once it is connected. */
    public static volatile String connectionId;

    private UTSAdapter() {
    }

    public static boolean isUtsConnected() {
        return WebSocketConnector.isConnected(connectionId);
    }

    public static void disconnect() {
        WebSocketConnector.disconnect(connectionId);
    }
}
