/*
 * An immutable holder of the call listener to notify on close, set once at construction.
 */
package channel;

import rpc.ClientCallListener;

/** Holds the listener that is told when a call closes. */
public final class CloseHolder {
    public final ClientCallListener listener;

    public CloseHolder(ClientCallListener listener) {
        this.listener = listener;
    }
}
