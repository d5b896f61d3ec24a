/*
 * Holds the hint's two animators and stops both together.
 */
package player

import android.animation.Animator

/** The onboarding hint's two animations: a pulse and a still glow; only one runs at a time. */
class PulseAnimator(val pulseAnimator: Animator, val staticAnimator: Animator) {
    fun resetAnimations() {
        // Both are cancelled, as either one may be the running one.
        pulseAnimator.cancel()
        staticAnimator.cancel()
    }
}
