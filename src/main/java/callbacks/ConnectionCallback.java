package callbacks;

import java.util.ArrayList;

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
            for (PexListener listener : new ArrayList<>(listeners)) {
                listener.onStatusChanged(status);
            }
        }
    }
}
