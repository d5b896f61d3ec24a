/*
 * Sets a view's visibility and vertical offset from one animation's callbacks, with the behaviour
 * fixed by mode at construction. Mode 0 and any mode other than 1 act only when the animation
 * starts, and mode 1 acts only when it ends. The cancel and repeat callbacks leave the view alone.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final View view;
    /**
     * Read in every start and end callback to choose the branch; every value other than 0 and 1
     * takes the default branch.
     */
    public final int mode;

    public VisibilityAnimatorListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    private void notifyStarted(Animator animation) {}

    private void notifyEnded(Animator animation) {}

    private void notifyRepeated(Animator animation) {}

    private void notifyCancelled(Animator animation) {}

    private void notifyFinished(Animator animation) {}

    private void prepareShow(Animator animator) {}

    private void prepareHide(Animator animator) {}

    private void restoreAlpha(Animator animator) {}

    private void resetTranslation(Animator animator) {}

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                // Start one view height below its place, then show it.
                view.setTranslationY(view.getHeight());
                view.setVisibility(View.VISIBLE);
                return;
            // Mode 1 leaves the view as it is at start and only hides it in onAnimationEnd.
            case 1:
                break;
            // For example, mode 2 snaps the view back to translationY 0 and shows it, and
            // onAnimationEnd then changes nothing.
            default:
                view.setTranslationY(0.0F);
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                break;
            case 1:
                // Mode 1 hides the view once the animation is over.
                view.setVisibility(View.GONE);
                break;
            default:
                return;
        }
    }

    /**
     * On the platform animators a cancel is followed by onAnimationEnd, so a cancelled mode 1
     * animation still ends with the view GONE.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        int mode = this.mode;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        int mode = this.mode;
    }
}
