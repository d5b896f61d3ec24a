/*
 * Animator update listener that forwards each frame of a ValueAnimator to a single target, with
 * kind choosing the target type and what is written. Kinds 0 and 3 use getAnimatedFraction, and
 * the rest read getAnimatedValue, so the animator's value type must match kind: Float for kinds 1,
 * 2 and 5, and Integer for kind 4 and any kind outside 0–5.
 */
package app.touch;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.core.view.W_2;

import app.anim.FractionTarget;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.slider.BaseSlider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.tooltip.TooltipDrawable;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        switch (kind) {
            // Kind 0 only stores the fraction on the SwipeAnimatorListener; nothing is drawn here.
            case 0:
                ((SwipeAnimatorListener) this.target).fraction = animator.getAnimatedFraction();
                break;
            case 1:
                // Kind 1 scales the TextView uniformly on both axes by the animated value.
                final float f = ((Float) animator.getAnimatedValue()).floatValue();
                ((TextView) this.target).setScaleX(f);
                ((TextView) this.target).setScaleY(f);
                break;
            case 2:
                ((TextInputLayout) this.target).collapsingTextHelper.setExpansionFraction((Float) animator.getAnimatedValue());
                break;
            case 3:
                final FractionTarget fractionTarget = (FractionTarget) this.target;
                final float f2 = animator.getAnimatedFraction();
                // Calls setFraction only when the value has changed, which avoids repeated work on
                // identical frames.
                if (fractionTarget.fraction != f2) {
                    fractionTarget.setFraction(f2);
                }
                break;
            case 4:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(((Integer) animator.getAnimatedValue()).intValue());
                break;
            case 5:
                final float f3 = ((Float) animator.getAnimatedValue()).floatValue();
                final BaseSlider slider = (BaseSlider) this.target;
                // Every label of the slider gets the same value f3. The value stored in W is eased
                // by lerp over inputs 0.19–1.0, so it stays 0 below 0.19 and reaches 1 at 1.0; for
                // example, f3 = 0.595 maps to (0.595 − 0.19) / 0.81 = 0.5.
                final Iterator<TooltipDrawable> iterator = slider.labels.iterator();
                while (iterator.hasNext()) {
                    final TooltipDrawable label = iterator.next();
                    label.V = 1.2f;
                    label.T = f3;
                    label.U = f3;
                    label.W = AnimationUtils.lerp(0.0f, 1.0f, 0.19f, 1.0f, f3);
                    label.invalidateSelf();
                }
                final WeakHashMap map = W_2.a;
                // Requests a redraw on the next animation frame so the updated labels appear.
                slider.postInvalidateOnAnimation();
                break;
            // Any other kind scrolls the TabLayout horizontally to the animated Integer, keeping y
            // at 0.
            default:
                ((TabLayout) this.target).scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
                break;
        }
        return;
    }

    public final Object target;

    public final int kind;
    /**
     * kind must agree with the target's class, or the cast fails on the first frame.
     */
    public AnimationUpdateListener(Object target, int case0) {
        this.kind = case0;
        this.target = target;
    }



}
