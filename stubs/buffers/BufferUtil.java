// Stand-in for the image loading library's ByteBuffer helpers (Glide's ByteBufferUtil, under an
// obfuscated name): bufferRef holds the one scratch array that copies may reuse.
package buffers;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferUtil {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private BufferUtil() {
    }
}
