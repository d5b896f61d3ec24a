/*
 * An immutable holder of the chosen transport stream, fixed at construction, so a new choice needs
 * a new holder.
 */
package channel;

import rpc.ClientStream;

/** Holds the real stream a call goes out on once a connection has been chosen. */
public final class ConnectionHolder {
    public final ClientStream transport;

    public ConnectionHolder(ClientStream transport) {
        this.transport = transport;
    }
}
