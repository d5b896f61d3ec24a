/*
 * run drains the reader's source, dropping every byte until the input ends, then aborts the
 * transport. Because abort keeps the first status, a shutdown status recorded earlier wins over
 * this one.
 */
package transport;

import java.io.IOException;

import framing.ErrorCode;
import rpc.Status;
import wrappers.SourceHolder;

/**
 * Reads a connection until its input ends, then closes the transport as unavailable. It runs on
 * its own thread once the connection is made.
 */
public final class TransportError implements Runnable {
    public final ClientTransport transport;
    public final SourceHolder reader;

    public TransportError(ClientTransport transport, SourceHolder reader) {
        this.transport = transport;
        this.reader = reader;
    }

    @Override
    public void run() {
        Status status;
        try {
            // okio's exhausted() blocks until more data arrives or the input ends, and fills the
            // buffer it reports on.
            while (!reader.handle.source.exhausted()) {
                // Skips exactly what is buffered, so skip never waits for more input.
                reader.handle.source.skip(reader.handle.source.getBuffer().size());
            }
            status = Status.UNAVAILABLE.withDescription("End of stream or IOException");
        } catch (IOException e) {
            status = Status.UNAVAILABLE.withDescription(String.valueOf(e));
        }
        // Reached both at end of stream and after an IOException, and only the status description
        // differs.
        transport.abort(0, ErrorCode.INTERNAL_ERROR, status);
    }
}
