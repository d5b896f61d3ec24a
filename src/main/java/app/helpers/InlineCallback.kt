/*
 * Supplies the layout params for an inline view, and runs a decay snap that scrolls through
 * SendTextHandler and reports each step.
 */
package app.helpers

import android.view.ViewGroup
import app.animation.DecaySpec
import app.helpers.SendTextHandler
import app.snapping.AnimationOutcome

/** Lays out an inline view and snaps it with a decay animation. */
interface InlineCallback {
    fun createLayoutParams(): ViewGroup.LayoutParams?

    suspend fun animateValue(scope: SendTextHandler, offset: Float, velocity: Float, onStep: (Float) -> Unit): AnimationOutcome
}
