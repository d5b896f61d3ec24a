/*
 * Animator callbacks for the article feedback views, chosen by kind. At animation end, kind 0
 * hides the like feedback view and kind 1 hides the dislike one. At animation start, kind 2 makes
 * the thanks view visible but fully transparent. Every other callback only calls the base class.
 */
package app.ui5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FeedbackAnimationListener(
    private val owner: ArticleFragment,
    private val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                super.onAnimationStart(animation)
                owner.thanksFeedbackView.visibility = View.VISIBLE
                owner.thanksFeedbackView.alpha = 0.0f
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                owner.likeFeedbackView!!.visibility = View.GONE
            }
            1 -> {
                super.onAnimationEnd(animation)
                owner.dislikeFeedbackView!!.visibility = View.GONE
            }
            else -> super.onAnimationEnd(animation)
        }
    }
}
