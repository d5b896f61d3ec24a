// Stand-in for the image loading library's standard GIF decoder (Glide's StandardGifDecoder,
// under an obfuscated name): source holds the GIF's encoded bytes.
package drawable;

import java.nio.ByteBuffer;

public class CheckableOwnerA {
    public final Source source;

    public CheckableOwnerA(ByteBuffer data) {
        this.source = new Source(data);
    }

    /** The encoded GIF the decoder reads. */
    public static final class Source {
        public final ByteBuffer data;

        Source(ByteBuffer data) {
            this.data = data;
        }
    }
}
