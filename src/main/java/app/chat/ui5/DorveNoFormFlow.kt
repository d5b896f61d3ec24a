/*
 * Opens a chat from SalesIQActivity, choosing between the ChatFragment's startConversation and
 * PreChatFormActivity. Conversation-type channels start directly; otherwise ChatFormRepository
 * checks the form. Only a true second value, with a Traditional channel and the feature enabled,
 * opens the form. A failed check reports CHAT_ERROR and shows a toast instead.
 */
package app.chat.ui5

import android.content.Intent
import app.chat.feature.ChatFeature
import app.chat.form.ConversationType
import app.chat.result.ChatResultCode
import app.chat.ui3.ChatFragment
import app.consent.ChatFormRepository
import app.di.ServiceLocator
import app.layout.LayoutInflaterUtil
import app.util.ToastHelper
import app.support.StringUtils
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.utils.LiveChatUtil

internal class DorveNoFormFlow(private val activity: SalesIQActivity, private val formCallback: ChatFragment) {
    suspend fun run() {
        // Unlike ChatCreationFlow, this does not suspend on the fab callback; the no-op
        // EmptyAction is passed and the flow continues at once.
        activity.j0.fab.V(EmptyAction.instance, false)
        val channel = ServiceLocator.getChannel()
        // A null channel is not Conversation, so it falls through to the repository check.
        if (channel?.formType == Form.Type.Conversation) {
            formCallback.startConversation()
        } else {
            val result = ChatFormRepository.checkDorveNoForm(ConversationType.Chat, null, false, ToggleChatViewLambda(1, activity))
            if (result.isSuccess) {
                val pair = result.getOrNull() as Pair<*, *>?
                when (pair?.second as Boolean?) {
                    true -> {
                        val chan = ServiceLocator.getChannel()
                        if (chan?.formType == Form.Type.Traditional && ChatFormRepository.isDorveNoFormEnabled(ChatFeature.Chat)) {
                            val preIntent = Intent(activity, PreChatFormActivity::class.java)
                            // Placeholder chat id, since no chat exists yet; the call path uses a
                            // different one.
                            val bundle = LayoutInflaterUtil.bundleOf("chid", "temp_chid")
                            var str: String? = null
                            bundle.getString("acknowledgement_key", null)?.let {
                                if (StringUtils.isNotEmpty(it)) str = it
                                str?.let { k -> bundle.putString("acknowledgement_key", k) }
                            }
                            preIntent.putExtras(bundle)
                            activity.startActivity(preIntent)
                        } else {
                            formCallback.startConversation()
                        }
                    }
                    else -> formCallback.startConversation()
                }
            } else {
                LiveChatUtil.triggerChatListener("CHAT_ERROR", null, ChatResultCode.CHAT_ERROR)
                ToastHelper.showToast(2131952870)
            }
        }
    }
}
