// Stand-in for Coil's Compose painter (an AAR): the painter of an image loaded asynchronously. k
// sets its state; j wraps a drawable as a painter (here the drawable itself is the painter).
package coil.compose;

import android.graphics.drawable.Drawable;

public class AsyncImagePainter {
    private State state;

    public void k(State newState) {
        this.state = newState;
    }

    public Object j(Drawable drawable) {
        return drawable;
    }

    /** The states of a load: loading, with the placeholder painter. */
    public abstract static class State {
        public static final class Loading extends State {
            public final Object painter;

            public Loading(Object painter) {
                this.painter = painter;
            }
        }
    }
}
