// Stand-in for androidx.coordinatorlayout's CoordinatorLayout (an AAR, not on a Maven class path):
// a frame that lays its children over each other; the behaviours that move them are not played.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Children overlap as in a FrameLayout; the library's Behaviors and anchors never run.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The child's layout params; as in a frame, its gravity places the child. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
