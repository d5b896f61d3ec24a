/*
 * Shows or hides the status and navigation bars through the insets controller of the activity's
 * decor view, and does nothing when that view has no controller.
 */
package screen

import android.app.Activity
import android.view.WindowInsets
import android.view.WindowInsetsController

/** Shows and hides an activity's system bars (status and navigation bars) for full-screen views. */
object FullScreenHelper {
    /** Hidden bars come back for a moment when the user swipes from an edge. */
    @JvmStatic
    fun setSystemBarsVisible(activity: Activity, visible: Boolean) {
        val controller = activity.window.decorView.windowInsetsController ?: return
        if (visible) {
            controller.show(WindowInsets.Type.systemBars())
        } else {
            // The swipe behavior set here stays in effect after the bars are shown again, because
            // show leaves it unchanged.
            controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsets.Type.systemBars())
        }
    }
}
