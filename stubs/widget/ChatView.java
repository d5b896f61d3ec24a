// Stand-in for the image loading library's byte-array resource (Glide's BytesResource, under an
// obfuscated name): a loaded resource holding bytes.
package widget;

import engine.Resource;

public class ChatView implements Resource<byte[]> {
    private final byte[] bytes;

    public ChatView(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes");
        }
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
