/*
 * The body is fixed at construction, while the header map is mutable; callers fill it before
 * handing the request to send.
 */
package socket;

import java.util.HashMap;

/** One message to send on a socket connection, with its headers. */
public class SocketRequest {
    public final HashMap<String, String> headers = new HashMap<>();
    public final String body;

    public SocketRequest(String body) {
        this.body = body;
    }
}
