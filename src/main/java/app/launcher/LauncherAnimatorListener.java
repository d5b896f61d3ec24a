/*
 * Animator listener that acts only when an animation finishes. It hides one launcher view, sets
 * that view's property to targetValue, and marks the chat launcher as inactive. The holder
 * supplies the views, and animationType picks which view and property are used. The start, cancel
 * and repeat callbacks only read the type and change nothing.
 */
package app.launcher;

import android.animation.Animator;
import android.view.View;

public final class LauncherAnimatorListener implements Animator.AnimatorListener {

    /**
     * 0 selects bottomView and its Y translation; any other value selects alphaView and its alpha.
     */
    public final int animationType;
    public final LauncherViews holder;
    /**
     * Written to the chosen view after it is hidden. For example, type 0 with 300f leaves
     * bottomView gone at translationY 300, and type 1 with 0f leaves alphaView gone at alpha 0.
     */
    public final float targetValue;

    public LauncherAnimatorListener(LauncherViews holder, float targetValue, int animationType) {
        super();
        this.animationType = animationType;
        this.holder = holder;
        this.targetValue = targetValue;
    }

    private void setupLayout(Animator animation) {
    }

    private void slideIn(Animator animation) {
    }

    private void fadeIn(Animator animation) {
    }

    private void fadeOut(Animator animation) {
    }

    private void resetLayout(Animator animation) {
    }

    private void restoreAlpha(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        int animationType = this.animationType;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int animationType = this.animationType;
        float targetValue = this.targetValue;
        LauncherViews holder = this.holder;
        // Type 0 ends on the bottom view's translation, any other type on the alpha view's fade
        if (animationType == 0) {
            View view = holder.bottomView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = holder.bottomView;
            if (view2 != null) {
                view2.setTranslationY(targetValue);
            }
            // Set in both branches, so chatLauncherActive is false after every end callback,
            // whatever the type.
            LauncherManager.chatLauncherActive = false;
        } else {
            View view = holder.alphaView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = holder.alphaView;
            if (view2 != null) {
                view2.setAlpha(targetValue);
            }
            LauncherManager.chatLauncherActive = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        int i = this.animationType;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        int i = this.animationType;
    }
}
