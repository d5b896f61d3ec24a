/*
 * JvmStatic gives Java callers a static y_2.b that opens one activity from a running one.
 */
package bf

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity

/**
 * The widget's opener under its shrunk name. Its nine arguments are those of
 * `app.chat2.ChatLauncher.startChatSession` (out of the build), whose names they keep.
 */
object y_2 {
    /**
     * Opens the widget's home screen ([SalesIQActivity]: the visitor's conversations and the
     * articles) over the app's screen. The launcher's tap, its one caller, asks for no question, chat
     * options or callbacks; a chat started on a question is `ChatLauncher`'s.
     */
    @JvmStatic
    fun b(
        activity: Activity,
        question: String?,
        isTriggerChat: Boolean,
        showDorveNoForm: Boolean,
        showOfflineForm: Boolean,
        performTriggerAction: Boolean,
        chatOptions: Any?,
        callback: ((String) -> Unit)?,
        resultCallback: Any?,
    ) {
        // The explicit Intent names the activity class directly, so no intent resolution happens;
        // startActivity returns at once, and with no flags set the screen opens on the caller's
        // task.
        activity.startActivity(Intent(activity, SalesIQActivity::class.java))
    }
}
