/*
 * Applies each frame of a size animation to one of FeedbackController's three rating icons,
 * setting the animated value as both width and height in pixels. Index 0 targets the large icon, 1
 * the medium icon, and any other value the small icon. This matches setRating's value minus 1 and
 * the order highlightRating uses.
 */
package app.chat.feedback;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

public final class RatingSizeAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final FeedbackController owner;

    public RatingSizeAnimator(FeedbackController owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.index) {
            case 0: {
                // An ofInt animator yields boxed Integer values, so the cast is needed; the value
                // runs between the 50 dp and 70 dp pixel sizes chosen in setRating. Setting the
                // params again makes the new size take effect in layout.
                int size = (Integer) animator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.owner.largeIcon.getLayoutParams();
                layoutParams.height = size;
                layoutParams.width = size;
                this.owner.largeIcon.setLayoutParams(layoutParams);
                return;
            }
            case 1: {
                int size = (Integer) animator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.owner.mediumIcon.getLayoutParams();
                layoutParams.height = size;
                layoutParams.width = size;
                this.owner.mediumIcon.setLayoutParams(layoutParams);
                return;
            }
            default: {
                int size = (Integer) animator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.owner.smallIcon.getLayoutParams();
                layoutParams.height = size;
                layoutParams.width = size;
                this.owner.smallIcon.setLayoutParams(layoutParams);
                return;
            }
        }
    }
}
