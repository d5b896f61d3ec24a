/*
 * Keeps at most one active transport and one pending transport, and shutdown hands both the same
 * status.
 */
package transport;

import java.util.concurrent.Executor;

import rpc.Status;

/**
 * One address of a channel and its transports: the one in use and the one being connected.
 * Its work runs in order on executor.
 */
public final class ChannelEndpoint {
    public final Executor executor;
    public ClientTransport activeTransport;
    public ClientTransport pendingTransport;
    public Status shutdownStatus;

    public ChannelEndpoint(Executor executor) {
        this.executor = executor;
    }

    /** Ends both transports with status; the first status given is kept. */
    public void shutdown(Status status) {
        // A second shutdown keeps the first status in shutdownStatus but still passes its own
        // status to any transports set since then.
        if (shutdownStatus == null) {
            shutdownStatus = status;
        }
        ClientTransport active = activeTransport;
        ClientTransport pending = pendingTransport;
        // Both fields are cleared before the transports are ended, so a repeated shutdown finds
        // them null and does not end the same transports twice.
        activeTransport = null;
        pendingTransport = null;
        if (active != null) {
            active.shutdown(status);
        }
        if (pending != null) {
            pending.shutdown(status);
        }
    }
}
