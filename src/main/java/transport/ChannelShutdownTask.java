/*
 * Holds only the controller, which carries both the idleTimer to stop and the delayedTransport to
 * release.
 */
package transport;

/** Stops a channel's idle timer and, once it is shutting down, releases its delayed transport. */
public final class ChannelShutdownTask {
    public final ChannelController channel;

    public ChannelShutdownTask(ChannelController channel) {
        this.channel = channel;
    }
}
