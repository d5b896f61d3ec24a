/*
 * Holds the channel only as an untyped Object, so users must cast it before use.
 */
package transport;

/** Tells a channel (a ChannelController) that its idle timer fired. */
public final class ChannelTimerTask {
    public final Object channel;

    public ChannelTimerTask(Object channel) {
        this.channel = channel;
    }
}
