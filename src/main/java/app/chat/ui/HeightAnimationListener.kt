/*
 * Grows or shrinks a container frame by frame by writing each animated Int straight into its
 * layout height. When resetOnEnd is set, the chat is scrolled to the bottom on every frame. The
 * first frame whose measured height differs from startHeight, while the extra layout's percent
 * height is still 0.0, sets that percent to 0.1 and hides the divider.
 */
package app.chat.ui

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.feedback.ChatMessageViews
import viewutils.ViewUtils

class HeightAnimationListener(val container: ConstraintLayout, val resetOnEnd: Boolean, val fragment: ChatFragment, val startHeight: Int, val viewHolder: ChatMessageViews) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val cv = container
        val chatFragment = fragment
        val a = viewHolder
        val value = valueAnimator.getAnimatedValue() as Int
        val params = cv.getLayoutParams()
        params.height = value
        cv.setLayoutParams(params)
        if (resetOnEnd) {
            chatFragment.scrollToBottom(false)
        }
        val layoutParams = chatFragment.chatViewHolder.extraLayout.layoutParams as ConstraintLayout.LayoutParams
        // measuredHeight comes from the last measure pass, so it can lag behind the height just
        // written above.
        if (layoutParams.matchConstraintPercentHeight == 0.0f) {
            val height = cv.measuredHeight
            if (startHeight != height) {
                chatFragment.setChatHeightPercent(0.1f)
                ViewUtils.hide(a.divider)
            }
        }
    }
}
