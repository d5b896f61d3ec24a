// Stand-in for the image loading library's animated GIF drawable (Glide's GifDrawable, under an
// obfuscated package): shows its first frame; state holds the frame loader whose decoder read the
// GIF's header, and loopLimit caps how many times the animation plays (-1: without end).
package animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Unlike Glide's GifDrawable, which extends Drawable, this passes instanceof BitmapDrawable
 * checks.
 */
public class FrameAnimationDrawable extends BitmapDrawable {
    public final State state;
    public int loopLimit = -1;

    public FrameAnimationDrawable(Resources resources, Bitmap firstFrame, FrameLoader frameLoader) {
        super(resources, firstFrame);
        this.state = new State(frameLoader);
    }

    /** What the drawable's copies share: the loader of its frames. */
    public static final class State {
        public final FrameLoader frameLoader;

        State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
