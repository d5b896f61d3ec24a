/*
 * Starts a chat from SalesIQActivity. After the fab callback resumes the coroutine, it fetches the
 * call status and routes on the returned pair. A false second value opens PreChatFormActivity with
 * a placeholder chat id. Otherwise a chat is created and its message processed, a call is started
 * for CallOnline, and work is launched on AppScope when deptid is non-empty.
 */
package app.chat.ui5

import android.content.Intent
import android.os.Bundle
import app.callbacks.CallbackSignal
import app.calls.VideoPlayer
import app.calls.model.CallMode
import app.chat.messages.ChatServiceScope
import app.chat.viewmodel.ChatViewModelUpdate
import app.chat.viewmodel.LaunchFlow
import app.coroutines.AppScope
import app.support.StringUtils
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

internal class ChatCreationFlow(private val activity: SalesIQActivity) {
    suspend fun run() {
        // Resumes once the toggle button has finished its transition
        suspendCoroutine<Unit> { cont ->
            activity.j0.fab.V(CallbackSignal(cont, 1), true)
        }.let { _ ->
            val result = VideoPlayer.fetchCallStatus(activity, ToggleChatViewLambda(0, activity))
            // fetchCallStatus was given ToggleChatViewLambda mode 0 to show or hide the chat
            // views; a failed result ends run with nothing opened.
            if (result.isSuccess()) {
                // The pair holds a CallMode first and a Boolean second. For example, (CallOnline,
                // false) opens the pre-chat form, while (CallOnline, true) or a null pair creates
                // the chat here.
                val pair = result.data() as Pair<*, *>?
                if (pair != null && !(pair.second as Boolean)) {
                    val preIntent = Intent(activity, PreChatFormActivity::class.java)
                    val bundle = Bundle().apply {
                        putBoolean("requested_for_call_type_chat", true)
                        // True only when the launching intent's navigate_to extra equals
                        // calls_form; absent extras give null, so false.
                        putBoolean("can_finish_activity_on_call", activity.intent.extras?.getString("navigate_to") == "calls_form")
                        var str: String? = null
                        getString("acknowledgement_key", null)?.let {
                            if (StringUtils.isNotEmpty(it)) str = it
                            str?.let { k -> putString("acknowledgement_key", k) }
                        }
                        putString("chid", "temp_call_chid")
                    }
                    preIntent.putExtras(bundle)
                    activity.startActivity(preIntent)
                } else {
                    val visitor = VideoPlayer.createChat(null, null)
                    val chat = visitor.first
                    val message = visitor.second
                    // Without a chat nothing else happens: the message is not processed and no
                    // call is started.
                    if (chat == null) {
                        LiveChatUtil.log("Chat creation failed")
                        return
                    }
                    if (message != null) {
                        ChatServiceScope.processMessage(message)
                    }
                    // Re-reads the status pair; when it was null this is null too, so the flow
                    // takes the non-call branch below.
                    val callMode = (result.data() as Pair<*, *>?)?.first as CallMode?
                    if (callMode == CallMode.CallOnline) {
                        // A failed start stops here, so the view model is not updated.
                        val callResult = VideoPlayer.startCall(activity, chat, true)
                        if (callResult.isSuccess()) {
                            val viewModel = activity.l0
                            // A successful call start carries no data
                            callResult.data() as Nothing?
                            val deptId = chat.deptid
                            if (deptId != null && deptId.length != 0) {
                                // Launched on AppScope, so run returns without waiting for it.
                                AppScope.launch(block = LaunchFlow(viewModel, chat, message, null))
                            }
                        }
                    } else {
                        val viewModel = activity.l0
                        val deptId = chat.deptid
                        if (deptId != null && deptId.length != 0) {
                            AppScope.launch(block = ChatViewModelUpdate(viewModel, chat, message, null))
                        }
                    }
                }
            }
        }
    }
}
