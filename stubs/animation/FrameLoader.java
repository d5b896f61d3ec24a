// Stand-in for the image loading library's GIF frame loader (Glide's GifFrameLoader, under an
// obfuscated package): decoder is the GIF decoder, whose header holds the loop count read from the
// file (-1 when the GIF names none, 0 for without end, else the number of repeats).
package animation;

public class FrameLoader {
    public final Decoder decoder;

    public FrameLoader(int loopCount) {
        this.decoder = new Decoder(new Header(loopCount));
    }

    public static final class Decoder {
        public final Header header;

        Decoder(Header header) {
            this.header = header;
        }
    }

    public static final class Header {
        public final int loopCount;

        Header(int loopCount) {
            this.loopCount = loopCount;
        }
    }
}
