/*
 * An animator update listener that copies each animated value into the view's height.
 */
package app.chat.view

import android.animation.ValueAnimator
import android.view.View

/**
 * Sets the row's height to the animated value on each frame of its expand (mode 0) or collapse
 * (mode 1) animation.
 */
internal class HeightUpdateListener(private val view: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value is read as an Int, so the animator has to produce ints.
        view.layoutParams.height = animation.animatedValue as Int
        // Requests a layout so the new height takes effect on this frame.
        view.requestLayout()
    }
}
