// Stand-in for Coil's Compose painter (an AAR): the painter of an image loaded asynchronously. k
// sets its state; j wraps a drawable as a painter (here the drawable itself is the painter).
// V holds the request to load, W the loader that runs it, R the content scale the image is drawn
// with; drawWidth and drawHeight are the size it was last drawn at (0 while not drawn).
package coil.compose;

import android.graphics.drawable.Drawable;
import androidx.compose.runtime.MutableState;

public class AsyncImagePainter {
    private State state;
    public final MutableState<Object> V = new Value();
    public final MutableState<Object> W = new Value();
    public Object R;
    public int drawWidth;
    public int drawHeight;

    /**
     * This only stores newState. Coil also runs the state through its transform, swaps the painter
     * it draws (crossfading when asked) and calls its onState callback.
     */
    public void k(State newState) {
        this.state = newState;
    }

    /** The state last set. */
    public State getState() {
        return state;
    }

    /**
     * Coil turns the drawable into a Painter (a BitmapPainter for a BitmapDrawable). This stub
     * returns the drawable itself.
     */
    public Object j(Drawable drawable) {
        return drawable;
    }

    /** A plain mutable value (z0.P_2's, empty at first): the last value set is the value read. */
    static final class Value extends z0.P_2 implements MutableState<Object> {
        Value() {
            super(null);
        }
    }

    /** The states of a load: loading, with the placeholder painter. */
    public abstract static class State {
        public static final class Loading extends State {
            public final Object painter;

            public Loading(Object painter) {
                this.painter = painter;
            }
        }

        /** Loaded: the image's painter and the loader's result. */
        public static final class Success extends State {
            public final Object painter;
            public final Object result;

            public Success(Object painter, Object result) {
                this.painter = painter;
                this.result = result;
            }
        }

        /** Failed: the error image's painter (null when there is none) and the loader's result. */
        public static final class Error extends State {
            public final Object painter;
            public final app.request.LoadFailure result;

            public Error(Object painter, app.request.LoadFailure result) {
                this.painter = painter;
                this.result = result;
            }
        }
    }
}
