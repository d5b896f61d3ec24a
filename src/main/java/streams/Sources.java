/*
 * Static wrappers over Okio: handle buffers a raw source and wraps it in a SourceHandle, while
 * source and sink adapt a socket's streams. The private constructor prevents instances.
 */
package streams;

import java.io.IOException;
import java.net.Socket;

import okio.Okio;
import okio.Sink;
import okio.Source;

/** Byte sources and sinks over sockets. */
public final class Sources {
    private Sources() {
    }

    public static SourceHandle handle(Source source) {
        return new SourceHandle(Okio.buffer(source));
    }

    public static Source source(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    public static Sink sink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }
}
