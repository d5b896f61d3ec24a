/*
 * Acts as an okio Source that is always empty: reads report end of stream until close, and throw
 * after it.
 */
package transport;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** Stands for a connection's input before a socket exists: reading gives end of stream at once. */
public final class SourceStream implements Source {
    private boolean closed;

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (closed) {
            throw new IOException("closed");
        }
        // -1 is okio's end-of-stream result, and the sink is never written to.
        return -1L;
    }

    @Override
    public Timeout timeout() {
        // Reads never block, so no deadline is needed.
        return Timeout.NONE;
    }

    @Override
    public void close() {
        closed = true;
    }
}
