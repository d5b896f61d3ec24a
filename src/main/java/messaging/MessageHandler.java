/*
 * One callback that receives each socket message as a raw String.
 */
package messaging;

/** Takes each message that arrives on a socket connection. */
public interface MessageHandler {
    void onMessage(String message);
}
