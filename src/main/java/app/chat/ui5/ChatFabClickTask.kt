/*
 * A suspending task that runs a DorveNoFormFlow built from the activity and the chat fragment, and
 * finishes when that flow's run does.
 */
package app.chat.ui5

import app.chat.ui3.ChatFragment
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity

/** The home screen's chat button on the pre-chat form: the form's chat is started, or its form shown. */
internal class ChatFabClickTask(private val activity: SalesIQActivity, private val fragment: ChatFragment) {
    suspend fun run() {
        DorveNoFormFlow(activity, fragment).run()
    }
}
