/*
 * Shows or hides the chat views of SalesIQActivity as a (Boolean) -> Unit callback, storing the
 * flag in the activity's v0.
 */
package app.chat.ui5

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import viewutils.ViewUtils
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity

/**
 * mode 0 is passed by ChatCreationFlow.
 */
internal class ToggleChatViewLambda(private val mode: Int, private val activity: SalesIQActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        when (mode) {
            0 -> {
                val container = activity.u0
                // The flag is stored before the views change; true hides the fab and shows the
                // container and chatContainer, and false reverses all three.
                activity.v0 = visible
                if (visible) {
                    activity.j0.fab.visibility = View.GONE
                    ViewUtils.show(container.value as ConstraintLayout)
                    activity.j0.chatContainer.visibility = View.VISIBLE
                } else {
                    activity.j0.fab.visibility = View.VISIBLE
                    ViewUtils.hide(container.value as ConstraintLayout)
                    activity.j0.chatContainer.visibility = View.GONE
                }
            }
            else -> {
                val container = activity.u0
                activity.v0 = visible
                if (visible) {
                    activity.j0.fab.visibility = View.GONE
                    ViewUtils.show(container.value as ConstraintLayout)
                    activity.j0.chatContainer.visibility = View.VISIBLE
                } else {
                    activity.j0.fab.visibility = View.VISIBLE
                    ViewUtils.hide(container.value as ConstraintLayout)
                    activity.j0.chatContainer.visibility = View.GONE
                }
            }
        }
    }
}
