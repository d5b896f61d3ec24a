// Stand-in for io.ktor.utils.io.m_2, an obfuscated class of Ktor's I/O (ktor-io; not published under
// this name): a byte channel held in memory. Bytes written are kept in order; i() flushes and closes
// it.
package io.ktor.utils.io;

import java.io.ByteArrayOutputStream;

public final class m_2 {
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private final boolean autoFlush;
    private boolean closed;

    public m_2(boolean autoFlush) {
        // autoFlush is never read, so every write shows in bytes() at once, unlike Ktor, where
        // unflushed writes wait.
        this.autoFlush = autoFlush;
    }

    public synchronized void write(byte[] bytes, int offset, int length) {
        if (closed) {
            throw new IllegalStateException("The channel was closed");
        }
        data.write(bytes, offset, length);
    }

    /** The bytes written so far. */
    public synchronized byte[] bytes() {
        return data.toByteArray();
    }

    public synchronized void i() {
        closed = true;
    }
}
