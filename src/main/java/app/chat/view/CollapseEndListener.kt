/*
 * Finishes the call row's collapse animation. At its end it hides the actions group through the
 * given action, returns the root to WRAP_CONTENT height, and gives the name, last message and time
 * the collapsed colour. Start, cancel and repeat do nothing.
 */
package app.chat.view

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.util5.resolveColorWithAlpha

internal class CollapseEndListener(
    private val endAction: GroupVisibilityAction,
    private val view: View,
    private val holder: CallViewHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The group is hidden before the height reset, so the WRAP_CONTENT layout is measured
        // without it.
        endAction()
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        // 2130970549 is the theme attribute holding the collapsed text colour
        val color = view.context.resolveColorWithAlpha(2130970549, -1f)
        holder.binding.run {
            name.setTextColor(color)
            lastMessage.setTextColor(color)
            siqLastModifiedTime.setTextColor(color)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
