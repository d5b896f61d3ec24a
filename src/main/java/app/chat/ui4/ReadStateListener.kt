/*
 * Sequences the read indicator's animation for a ChatFragment. A listener of any kind other than 0
 * starts a fade-in when its animation ends and chains a kind 0 listener onto that fade-in. The
 * kind 0 listener then restores full opacity, sets the indicator's description and clears the
 * fragment's animation fields.
 */
package app.chat.ui4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.widget.ImageView

class ReadStateListener(private val chatFragment: ChatFragment, private val indicator: ImageView?, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (this.kind) {
            0 -> {
                (chatFragment.readIndicator.value as Drawable).alpha = 255
                if (this.indicator != null) {
                    indicator.contentDescription = "Message read"
                }
                // Clearing these fields marks that no read animation is running any more.
                chatFragment.readFadeOut = null
                chatFragment.readFadeIn = null
                chatFragment.readAnimationState = null
            }
            else -> {
                // Fade the indicator back in, then finish with the read state
                val fadeIn = ValueAnimator.ofFloat(0.15f, 1.0f)
                // The animator is stored on the fragment, so the calls below go through that
                // field.
                chatFragment.readFadeIn = fadeIn
                fadeIn?.setDuration(250)
                chatFragment.readFadeIn?.addUpdateListener(androidx.core.view.c0(2, chatFragment, this.indicator))
                // Kind 0 makes the end of the fade-in run the cleanup branch above.
                chatFragment.readFadeIn?.addListener(ReadStateListener(chatFragment, this.indicator, 0))
                chatFragment.readFadeIn?.start()
            }
        }
    }
}
