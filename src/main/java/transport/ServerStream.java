/*
 * closed is volatile, so a close from another thread stops the deliveries that follow it.
 */
package transport;

/** One stream of a call: its messages go to its listener until it is closed. */
public final class ServerStream {
    public final StreamListener listener;
    public volatile boolean closed;

    public ServerStream(StreamListener listener) {
        this.listener = listener;
    }

    public void deliver(Object message) {
        // A message that arrives after close is dropped, not queued.
        if (!closed) {
            listener.messageRead(message);
        }
    }

    public void close() {
        closed = true;
    }
}
