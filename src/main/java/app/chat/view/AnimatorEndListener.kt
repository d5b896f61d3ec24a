/*
 * Serves several animations with one listener class, choosing the behaviour from mode and casting
 * owner and subject to the types that mode expects. Mode 0 finishes a call row's expand and mode 2
 * a message view's animation. Mode 1 acts on start and repeat, and any other mode restores a
 * view's height and runs a callback.
 */
package app.chat.view

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.c
import androidx.swiperefreshlayout.widget.d_2
import app.chat.ui.ChatViewSetupLambda
import app.chat.ui4.MessageViewHolder
import app.util5.resolveColorWithAlpha

internal class AnimatorEndListener(
    private val mode: Int,
    private val owner: Any,
    private val subject: Any
) : Animator.AnimatorListener {

    /**
     * Takes the view first: the view becomes subject, expandedCall becomes the mode and holder
     * becomes the owner.
     */
    constructor(view: View, expandedCall: Int, holder: Any) : this(expandedCall, holder, view)

    override fun onAnimationRepeat(animation: Animator) {
        when (mode) {


            else -> if (mode == 1) {
                val swipeRefreshLayout = owner as d_2
                val mRing = subject as c
                swipeRefreshLayout.a(1.0f, mRing, true)
                mRing.k = mRing.e
                mRing.l = mRing.f
                mRing.m = mRing.g
                // Index j advances by one and wraps modulo the size of i: with j = 2 and three
                // entries, a receives 0.
                mRing.a(
                    (mRing.j + 1) % mRing.i.size
                )
                if (swipeRefreshLayout.J) {
                    swipeRefreshLayout.J = false
                    animation.cancel()
                    animation.duration = 1332L
                    animation.start()
                    if (mRing.n) {
                        mRing.n = false
                        return
                    }
                    return
                }
                swipeRefreshLayout.I += (1.0f)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val textView = subject as View
                // WRAP_CONTENT replaces any fixed height so the row sizes itself to its content
                // again.
                textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.requestLayout()
                val callViewHolder = owner as CallViewHolder
                // 2130970548 is the theme attribute holding the expanded text colour
                val color = textView.context.resolveColorWithAlpha(2130970548, -1.0f)
                callViewHolder.binding.run {
                    name.setTextColor(color)
                    lastMessage.setTextColor(color)
                    siqLastModifiedTime.setTextColor(color)
                }
            }

            // Nothing happens on end; mode 1 works only in onAnimationStart and onAnimationRepeat.
            1 -> {
            }

            2 -> {
                val chatViewHolder = owner as MessageViewHolder
                val constraintLayout = chatViewHolder.getRootLayout()
                MessageViewHolder.finishViewAnimation(subject as View, constraintLayout)
                chatViewHolder.isAnimating = false
            }

            else -> {
                val swipeRefreshLayout = subject as View
                swipeRefreshLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                swipeRefreshLayout.requestLayout()
                (owner as ChatViewSetupLambda).invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator){}
    override fun onAnimationStart(animation: Animator){
        if (mode == 1) {
            (owner as d_2).I = 0.0f
        }
    }
}
