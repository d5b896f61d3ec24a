/*
 * Scroller that multiplies every requested scroll duration by durationScale and truncates the
 * result to int, so 250 ms at scale 2.0 becomes 500 ms. The scale starts at 0.0, so scrolls finish
 * instantly until it is set.
 */
package app.chat.feedback;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

// Helper class to scale the scroll duration
public final class ScaledScroller extends Scroller {
    public double durationScale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
