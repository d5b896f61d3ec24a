/*
 * start must be called once before any write. Every method locks the instance, so concurrent
 * writes never mix bytes of different frames.
 */
package transport;

import java.io.IOException;
import java.net.Socket;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Writes a connection's frames once its socket is there. Frames written before start fail; after
 * start they go to the socket's sink.
 */
public final class FrameWriter {
    private BufferedSink sink;
    private Socket socket;

    public synchronized void start(Sink sink, Socket socket) {
        // A second start throws instead of replacing the sink, so frames never move to another
        // socket midway.
        if (this.sink != null) {
            throw new IllegalStateException("FrameWriter already started");
        }
        this.sink = Okio.buffer(sink);
        this.socket = socket;
    }

    public synchronized void write(byte[] frame) throws IOException {
        if (sink == null) {
            throw new IOException("FrameWriter not started");
        }
        sink.write(frame);
        // Each frame is flushed at once, so nothing waits in the buffer between writes.
        sink.flush();
    }

    /**
     * Null until start has run.
     */
    public synchronized Socket socket() {
        return socket;
    }
}
