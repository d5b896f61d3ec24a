/*
 * Wraps a single source handle that is set once at construction and never replaced.
 */
package wrappers;

import streams.SourceHandle;

/** The reader side of a connection: the source its frames come from. */
public final class SourceHolder {
    public final SourceHandle handle;

    public SourceHolder(SourceHandle handle) {
        this.handle = handle;
    }
}
