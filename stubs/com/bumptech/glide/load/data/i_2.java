// Stand-in for an obfuscated class of Glide (an AAR): rewinds an input stream; B is the buffered
// stream over it, marked so it can be read again from the start.
package com.bumptech.glide.load.data;

import imageio.HandlerWrapper;
import java.io.InputStream;
import pool.ByteArrayPool;

public final class i_2 {
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;

    public final HandlerWrapper B;

    public i_2(InputStream stream, ByteArrayPool pool) {
        this.B = new HandlerWrapper(stream);
        this.B.mark(MARK_READ_LIMIT);
    }
}
