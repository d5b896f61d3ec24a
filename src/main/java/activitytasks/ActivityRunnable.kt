/*
 * Runs a deferred view change on its target, chosen by kind. A kind with no case does nothing;
 * kind 2 needs the target to be the image viewer activity, or the cast fails.
 */
package activitytasks

import android.view.View
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity

/** A task posted to an activity's views; kind says which. */
class ActivityRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The image viewer's pager has taken over from the shared-element image: hide it.
            2 -> (target as MobilistenImageViewerActivity).j0.transitionImage.visibility = View.GONE
        }
    }
}
