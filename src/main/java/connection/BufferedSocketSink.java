/*
 * Groups a transport with an okio Buffer of pending bytes and the sink and socket those bytes go
 * to.
 */
package connection;

import java.net.Socket;

import okio.Buffer;
import okio.Sink;

import transport.ClientTransport;

/** The bytes a transport has yet to write to its socket, and the sink and socket they go to. */
public final class BufferedSocketSink {
    public final ClientTransport transport;
    /**
     * Final and created empty for each instance.
     */
    public final Buffer buffer = new Buffer();
    /**
     * sink and socket are mutable, so they can be replaced while the buffered bytes are kept.
     */
    public Sink sink;
    public Socket socket;

    public BufferedSocketSink(ClientTransport transport, Sink sink, Socket socket) {
        this.transport = transport;
        this.sink = sink;
        this.socket = socket;
    }
}
