/*
 * Runs the follow-up step when an animation ends, in one of two modes chosen by the constructor.
 * The SlidePanel mode resets the panel's content offset and starts the panel's next animation. The
 * ArticleFragment mode writes a count into the positive or negative counter and then starts a
 * delayed fade sequence. The constructor's choice is kept in type, and onAnimationEnd casts target
 * based on it, so the two must stay paired.
 */
package ui.feedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import app.ui5.ArticleFragment
import app.ui5.FeedbackAnimationListener

class FeedbackAnimatorListener : AnimatorListenerAdapter {
    /**
     * Set to 0 by the SlidePanel constructor and 1 by the ArticleFragment one; every value other
     * than 0 takes the ArticleFragment branch.
     */
    val type: Int
    val target: Any
    val sentFeedback: Boolean
    /**
     * In panel mode this is the first argument to animateTo; in article mode it holds the title
     * argument, which is formatted as the counter text.
     */
    val height: Int

    constructor(slidePanel: SlidePanel, sentFeedback: Boolean, height: Int) : super() {
        type = 0
        target = slidePanel
        this.sentFeedback = sentFeedback
        this.height = height
    }

    constructor(sentFeedback: Boolean, articleFragment: ArticleFragment, title: Int) : super() {
        type = 1
        this.sentFeedback = sentFeedback
        target = articleFragment
        height = title
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                val slidePanel = target as SlidePanel
                // The horizontal offset is cleared before animateTo runs, so the next animation
                // starts from an untranslated content view.
                slidePanel.contentView.translationX = 0.0f
                slidePanel.animateTo(height, 0.0f, sentFeedback)
            }

            else -> {
                val articleFragment = target as ArticleFragment
                super.onAnimationEnd(animation)
                // true writes the number to the positive counter and false to the negative one;
                // the other counter is left unchanged.
                if (sentFeedback) {
                    articleFragment.positiveCountView().text = articleFragment.countFormat().format(height)
                } else {
                    articleFragment.negativeCountView().text = articleFragment.countFormat().format(height)
                }
                // Fade out the feedback views and fade in the thanks message after a short pause
                val animator1 = ObjectAnimator.ofFloat(articleFragment.positiveFeedbackView, "alpha", 0.0f)
                animator1.setDuration(200L)
                animator1.setInterpolator(LinearInterpolator())
                animator1.addListener(FeedbackAnimationListener(articleFragment, 0))
                val animator2 = ObjectAnimator.ofFloat(articleFragment.negativeFeedbackView, "alpha", 0.0f)
                animator2.setDuration(200L)
                animator2.setInterpolator(LinearInterpolator())
                animator2.addListener(FeedbackAnimationListener(articleFragment, 1))
                val objectAnimator = ObjectAnimator.ofFloat(
                    articleFragment.thanksFeedbackView,
                    "alpha",
                    1.0f
                )
                objectAnimator.setDuration(200L)
                objectAnimator.setInterpolator(LinearInterpolator())
                objectAnimator.addListener(FeedbackAnimationListener(articleFragment, 2))
                val animatorSet = AnimatorSet()
                // All three 200 ms linear fades start together, after a 1000 ms delay. Their
                // listeners carry indices 0, 1 and 2, so each listener is tied to the view it
                // fades.
                animatorSet.play(animator1).with(animator2).with(objectAnimator).after(1000L)
                animatorSet.start()
            }
        }
    }
}
