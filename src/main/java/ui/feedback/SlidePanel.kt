/*
 * Animates the content view's translationY with an ObjectAnimator. When asked to hide, it sets the
 * view GONE once the animation ends.
 */
package ui.feedback

import android.animation.ObjectAnimator
import android.view.View

/** A panel whose content slides up and down: [animateTo] moves the content to a vertical offset. */
class SlidePanel(val contentView: View) {
    /**
     * Slides the content from [from] to [offset] (pixels below its place); when [hide] is set the content is
     * gone once it gets there.
     */
    fun animateTo(offset: Int, from: Float, hide: Boolean) {
        val animator = ObjectAnimator.ofFloat(contentView, "translationY", from, offset.toFloat())
        // onAnimationEnd also runs after a cancel, so a cancelled hide still leaves the view gone.
        // Nothing here makes the view visible again.
        if (hide) animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                contentView.visibility = View.GONE
            }
        })
        animator.start()
    }
}
