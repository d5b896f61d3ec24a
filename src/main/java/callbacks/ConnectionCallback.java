/*
 * Updates a connection's shared fields as socket and server events arrive, and fans status changes
 * out to the listeners kept under key 4. Connect and disconnect set the status and reset the retry
 * or ping fields. Server message types -3 and -4 decide whether reconnecting is allowed, and other
 * messages go as JSON text to the message handler.
 */
package callbacks;

import java.util.ArrayList;
import java.util.Hashtable;

import listeners.PexListener;
import sessions.PexConnection;

/** Keeps a connection's status in step with its socket and tells the status listeners. */
public class ConnectionCallback {
    public static final int STATUS_LISTENERS = 4;
    public final PexConnection connection;
    public final int kind;

    public ConnectionCallback(PexConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    public void onConnected() {
        // A successful connect starts the retry count over.
        connection.retryCount = 0;
        setStatus(4);
    }

    public void onDisconnected() {
        connection.pingActive = false;
        setStatus(2);
    }

    private void setStatus(int status) {
        connection.status = status;
        ArrayList<PexListener> listeners = connection.listeners.get(STATUS_LISTENERS);
        if (listeners != null) {
            // Iterates a copy, so a listener that adds or removes listeners while being told does
            // not disturb the loop.
            for (PexListener listener : new ArrayList<>(listeners)) {
                listener.onStatusChanged(status);
            }
        }
    }

    /** The connection's configuration (a config.ConnectionConfig), whose logger takes the log. */
    public Object config;
    /** Takes each message the dispatcher thread hands on, as JSON. */
    public messaging.MessageHandler messageHandler;

    public void log(String message) {
        // Logs only when a connection config with a logger is set; otherwise the message is
        // dropped.
        if (config instanceof config.ConnectionConfig) {
            config.ConnectionLogger logger = ((config.ConnectionConfig) config).logger;
            if (logger != null) {
                logger.log(message);
            }
        }
    }

    /** Message type -3: the server asks the client to connect again, so a reconnect may run. */
    public void handleMessageTypeMinus3(Hashtable<String, Object> message) {
        log("WMS | mtype -3 | " + message);
        connection.reconnectAllowed = true;
    }

    /** Message type -4: the server ended the session, so no reconnect runs. */
    public void handleMessageTypeMinus4(Hashtable<String, Object> message) {
        log("WMS | mtype -4 | " + message);
        connection.reconnectAllowed = false;
    }

    /** Hands a received message on to the message handler. */
    public void deliver(Hashtable<String, Object> message) {
        // With no handler set, the message is dropped; otherwise the Hashtable becomes a JSON
        // object string.
        if (messageHandler != null) {
            messageHandler.onMessage(new org.json.JSONObject(message).toString());
        }
    }
}
