/*
 * A checked exception that carries only a message, so callers must declare it or catch it.
 */
package socket;

/** A request was sent on a connection that is not open. */
public class ConnectionUnavailableException extends Exception {
    public ConnectionUnavailableException(String message) {
        super(message);
    }
}
