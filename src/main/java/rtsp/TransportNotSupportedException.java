/*
 * Passes the refusal message to its superclass constructor and keeps no state of its own.
 */
package rtsp;

import io.ktor.utils.io.O_2;

/** The server refused the transport asked for in SETUP (461), and it was not TCP. */
public final class TransportNotSupportedException extends O_2 {
    public TransportNotSupportedException(String message) {
        super(message);
    }
}
