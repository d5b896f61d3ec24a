// Stand-in for androidx.core.view.c0, a shrunk class of numbered animation-update lambdas: kind 2
// fades the chat screen's read mark (its readIndicator) with the animated value (0..1 as alpha)
// and shows it on the read indicator, as ReadStateListener's fade-in needs.
package androidx.core.view

import android.animation.ValueAnimator
import android.widget.ImageView
import app.chat.ui.ChatFragment

class c0(private val kind: Int, private val fragment: ChatFragment, private val indicator: ImageView?) :
    ValueAnimator.AnimatorUpdateListener {
    init {
        require(kind == 2) { "kind $kind" }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val mark = fragment.readIndicator.value
        mark.alpha = ((animation.animatedValue as Float) * 255).toInt()
        indicator?.setImageDrawable(mark)
    }
}
