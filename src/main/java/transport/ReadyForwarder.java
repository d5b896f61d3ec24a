/*
 * Holds the listener only as an untyped Object, whereas ReadySignal holds a typed StreamListener.
 */
package transport;

/** Passes a stream's readiness on to the listener that stands behind it (a StreamListener). */
public final class ReadyForwarder {
    public final Object listener;

    public ReadyForwarder(Object listener) {
        this.listener = listener;
    }
}
