/*
 * Finishes the fade of an action mode bar by kind; only the end callback acts.
 */
package app.compat

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import app.network.adapter.ResponseAdapter

/**
 * Ends the fade-out of an action mode bar. Kind 2: [owner] is the ResponseAdapter whose secondary is
 * the ActivityDelegate; at the end the bar is hidden, its popup dismissed and the fade cleared.
 */
class FadeListener(private val owner: Any, private val kind: Int) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {
        when (kind) {
            2 -> {
                // owner must be a ResponseAdapter whose secondary is an ActivityDelegate, or the
                // casts throw.
                val delegate = (owner as ResponseAdapter).secondary as ActivityDelegate
                delegate.actionModeView?.visibility = View.GONE
                delegate.actionModePopup?.dismiss()
                (delegate.actionModeView?.parent as? View)?.let { ViewCompat.requestApplyInsets(it) }
                // The listener is detached before fadeAnim is dropped, so the animator stops
                // calling back here.
                delegate.fadeAnim?.setListener(null)
                delegate.fadeAnim = null
            }
            else -> throw IllegalStateException("Unknown fade kind $kind")
        }
    }

    override fun onAnimationCancel(view: View) {}
}
