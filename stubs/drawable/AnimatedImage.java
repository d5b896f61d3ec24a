// Stand-in for the image loading library's animated GIF drawable (Glide's GifDrawable, under an
// obfuscated package): state holds the decoder that read the GIF.
package drawable;

public class AnimatedImage {
    public final State state;

    public AnimatedImage(Object decoder) {
        this.state = new State(decoder);
    }

    /** What the drawable's copies share: the GIF's decoder. */
    public static final class State {
        public final Object decoder;

        State(Object decoder) {
            this.decoder = decoder;
        }
    }
}
