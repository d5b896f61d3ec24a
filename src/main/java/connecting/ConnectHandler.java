/*
 * A callback with one method for a connection opening and one for it ending.
 */
package connecting;

/** Told when a socket connection opens and when it ends. */
public interface ConnectHandler {
    void onConnect();

    void onDisconnect();
}
