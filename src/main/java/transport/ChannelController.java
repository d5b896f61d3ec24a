/*
 * Holds the two flags and the delayed transport that one channel's idle and shutdown handling
 * share. Both flags are volatile, so the timer thread and the thread shutting down see each
 * other's writes.
 */
package transport;

import rpc.Status;

/**
 * A channel's life: it goes idle when its idle timer fires, and on shutdown its delayed
 * transport lets go of the streams it held.
 */
public final class ChannelController {
    public static final Status SHUTDOWN_STATUS = Status.UNAVAILABLE.withDescription("Channel shutdown invoked");

    public final IdleTimer idleTimer;
    public final DelayedTransport delayedTransport = new DelayedTransport();
    public volatile boolean shuttingDown;
    public volatile boolean idle;

    public ChannelController(IdleTimer idleTimer) {
        this.idleTimer = idleTimer;
    }

    /** The idle timer fired: a channel not shutting down goes idle. */
    public void onTimer() {
        // Once shuttingDown is set, a late timer leaves idle unchanged.
        if (!shuttingDown) {
            idle = true;
        }
    }
}
