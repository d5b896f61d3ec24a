/*
 * Holds one final buffered source, so every reader of the frames shares its buffer.
 */
package streams;

import okio.BufferedSource;

/** The buffered source a connection's frames are read from. */
public final class SourceHandle {
    public final BufferedSource source;

    public SourceHandle(BufferedSource source) {
        this.source = source;
    }
}
