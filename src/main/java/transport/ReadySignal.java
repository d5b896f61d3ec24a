/*
 * Holds the StreamListener whose onReady is to be called.
 */
package transport;

/** Tells a stream's listener that the stream is ready. */
public final class ReadySignal {
    public final StreamListener listener;

    public ReadySignal(StreamListener listener) {
        this.listener = listener;
    }
}
