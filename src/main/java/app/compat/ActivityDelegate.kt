/*
 * Holds the action-mode state that FadeListener reads and clears when a fade ends, in plain vars
 * without synchronization.
 */
package app.compat

import android.view.View
import android.view.Window
import android.widget.PopupWindow
import androidx.core.view.ViewPropertyAnimatorCompat
import app.actionmode.ActionModeSession

/** Told when a support action mode has ended. */
interface SupportActionModeListener {
    fun onSupportActionModeFinished(mode: ActionModeSession?)
}

/**
 * The part of an activity's compat delegate that shows action modes: the [window], its [subDecor]
 * view, the mode bar ([actionModeView]) or its popup, the running fade and the current mode.
 */
class ActivityDelegate(val window: Window, val subDecor: View) {
    var actionModePopup: PopupWindow? = null
    var actionModeView: View? = null
    var fadeAnim: ViewPropertyAnimatorCompat? = null
    var appCompatCallback: SupportActionModeListener? = null
    var actionMode: ActionModeSession? = null

    /** How many action modes have ended; the title bar is laid out again after each. */
    var finishedModes: Int = 0
        /**
         * Only afterActionModeFinished changes it, and nothing here resets it.
         */
        private set

    /** Shows the mode popup over the top of the window. */
    val showActionModePopup: Runnable = Runnable {
        // TOP with FILL_HORIZONTAL pins the popup to the window's top edge across its full width;
        // with no popup nothing happens.
        actionModePopup?.showAtLocation(actionModeView, android.view.Gravity.TOP or android.view.Gravity.FILL_HORIZONTAL, 0, 0)
    }

    /** Called once an action mode has gone: the decor is laid out again without it. */
    fun afterActionModeFinished() {
        finishedModes++
        subDecor.requestLayout()
    }
}
