/*
 * Receives why a session could not be set up, as a message and a cause.
 */
package rtsp;

/** Is told when an RTSP session can't be set up. */
public interface SessionListener {
    void onFailure(String message, Throwable cause);
}
