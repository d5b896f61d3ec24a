/*
 * ServerStream calls messageRead once for each message it delivers, and ReadySignal holds a
 * listener for onReady.
 */
package transport;

/** Hears a stream become ready for more messages, and each message that arrives on it. */
public interface StreamListener {
    void onReady();

    void messageRead(Object message);
}
