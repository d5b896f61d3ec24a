/*
 * Holds one payload waiting in a TaggedDispatcher.
 */
package app.dispatch5;

/** A message handed to a dispatcher and waiting to be sent. */
public final class PendingSendMessage {
    public final Object payload;

    public PendingSendMessage(Object payload) {
        this.payload = payload;
    }
}
