/*
 * Drops the owner's reference to a finished animator. The identity check leaves obj1 alone when a
 * newer animator has already replaced it.
 */
package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.config2.ConfigLoader

/** Clears the running animator of [owner] (its obj1) once that animator ends. */
class StateAnimatorListener(private val owner: ConfigLoader, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (owner.obj1 === animation) owner.obj1 = null
    }
}
