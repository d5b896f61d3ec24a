/*
 * Handles taps on the chat FAB, the call FAB and the scrim, choosing the branch from the mode
 * fixed at construction. For the chat FAB it either passes the tap to the current ChatFragment,
 * directly or through a ChatFabClickTask, or hides the scrim and starts ChatActivity for the most
 * recent chat. FabVisibilityUpdater creates a new instance for each mode every time it refreshes
 * the FABs.
 */
package app.chat.ui5

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.ui3.ChatFragment
import util.FontManager
import app.util.ToastHelper
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.launch

// Mode 0 handles the chat FAB, mode 1 the call FAB, any other mode a tap on the scrim.
internal class FabClickListener(private val activity: SalesIQActivity,
                                private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val fragment = activity.C()
                if (fragment is ChatFragment) {
                    // Once the form context has started, the fragment handles the tap at once.
                    // Otherwise the suspending task runs in the activity's lifecycleScope, so it
                    // is cancelled if the activity is destroyed.
                    if (LiveChatUtil.isFormContextStarted()) {
                        fragment.onChatClicked()
                    } else {
                        activity.lifecycleScope.launch {
                            ChatFabClickTask(activity, fragment).run()
                        }
                    }
                } else {
                    (activity.j0.scrimView as View).visibility = View.GONE
                    val chat = LiveChatUtil.getRecentChat()
                    val canOpenOffline = LiveChatUtil.canAllowOpenChatActivityInOfflineState(chat)
                    // ChatActivity opens only when the recent chat may be opened offline or
                    // FontManager.isReady() returns true; otherwise a toast is shown and nothing
                    // starts.
                    if (canOpenOffline || FontManager.isReady()) {
                        val intent = Intent(activity, ChatActivity::class.java)
                        val chid = chat?.chid
                        // The real chid is passed only for a non-null chat with a non-null chid
                        // whose status is neither 3 nor 4. Every other case, including having no
                        // recent chat, sends "temp_chid".
                        if (chat != null && chid != null &&
                            chat.status != 4 && chat.status != 3) {
                            intent.putExtra("chid", chid)
                        } else {
                            intent.putExtra("chid", "temp_chid")
                        }
                        activity.startActivity(intent)
                    } else {
                        ToastHelper.showToast(2131952500)
                    }
                }
            }
            1 -> activity.U()
            else -> if (!activity.v0) {
                (activity.j0.scrimView as View).visibility = View.GONE
                val fabs = activity.j0.siqFabContainer as MobilistenToggleFAB
                fabs.V(null, true)
            }
        }
    }
}
