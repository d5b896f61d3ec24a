/*
 * Recovery animation for one view holder. The constructor builds a 0-to-1 ValueAnimator on the
 * holder's item view, registers a kind 0 AnimationUpdateListener that copies the animated fraction
 * into fraction, and registers itself for start and end events. The animator is built but not
 * started here. On end, the holder becomes recyclable again, and unless canceled is set, the
 * owner's callback clears the pending view and releases the overdraw child if that child is this
 * view.
 */
package app.touch;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeAnimatorListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    /**
     * setIsRecyclable(true) runs at most once, however many times the end is reported.
     */
    public final void markEnded(final Animator animator) {
        if (!this.ended) {
            this.viewHolder.setIsRecyclable(true);
        }
        this.ended = true;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        // Cancel only forces the fraction to 1. Marking the end and the cleanup still come from
        // onAnimationEnd, which Animator also calls after a cancel.
        this.fraction = 1.0F;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.markEnded(animator);
        // The canceled field, not onAnimationCancel, decides whether the view is cleared.
        if (!this.canceled) {
            final ChatMessageController helper = this.owner;
            helper.callback.clearView(helper.recyclerView, this.pendingViewHolder);
            final View currentView = helper.overdrawChild;
            final View viewToRelease = this.pendingViewHolder.itemView;
            // The overdraw child is released only if it is still this item's view.
            if (currentView == viewToRelease) {
                helper.releaseOverdrawChild(viewToRelease);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    public SwipeAnimatorListener(final ChatMessageController helper, final RecyclerView.ViewHolder viewHolder, final int direction, final int actionState, final float startX, final float endX, final RecyclerView.ViewHolder pendingCleanup) {
        this.owner = helper;
        this.pendingViewHolder = pendingCleanup;
        this.canceled = false;
        this.ended = false;
        // swipeDirection holds the actionState argument, which SwipeTouchListener later passes
        // back to select; direction is not stored.
        this.swipeDirection = actionState;
        this.viewHolder = viewHolder;
        this.startValue = startX;
        this.endValue = endX;
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        final ValueAnimator objectAnimator = this.animator;
        objectAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));
        objectAnimator.setTarget(viewHolder.itemView);
        objectAnimator.addListener(this);
        this.fraction = 0.0f;
    }

    public final RecyclerView.ViewHolder viewHolder;
    public final int swipeDirection;
    public final float startValue;
    public final float endValue;
    /**
     * Current offsets, which SwipeTouchListener subtracts from the touch origin when it takes this
     * item over.
     */
    public float dX;
    public float dY;
    public boolean canceled;
    public final ChatMessageController owner;
    public final RecyclerView.ViewHolder pendingViewHolder;
    public boolean ended;
    public final ValueAnimator animator;
    /**
     * Latest animated fraction, written each frame by the kind 0 update listener.
     */
    public float fraction;
}
