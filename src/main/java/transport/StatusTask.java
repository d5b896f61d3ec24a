/*
 * As a Runnable it can be handed to the endpoint's executor, and run passes status to
 * ChannelEndpoint.shutdown, which keeps only the first status.
 */
package transport;

import rpc.Status;

/** Kind 0: shuts the endpoint down with the status. */
public final class StatusTask implements Runnable {
    public final ChannelEndpoint endpoint;
    public final Status status;
    public final int kind;

    public StatusTask(ChannelEndpoint endpoint, Status status, int kind) {
        this.endpoint = endpoint;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        endpoint.shutdown(status);
    }
}
