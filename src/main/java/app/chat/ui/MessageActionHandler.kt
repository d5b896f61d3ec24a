/*
 * Carries out the action a user picks on a message by passing it to the chat fragment. Resend,
 * copy and preview work right away, while retract first asks for confirmation in a dialog. Actions
 * it does not handle are logged.
 */
package app.chat.ui

import app.chat.model.MessageOperationData
import app.common.ColorUtils
import app.support.StringUtils
import com.zoho.livechat.android.R
import dialogs.DialogBuilderFactory
import entities.MessageAction
import com.zoho.livechat.android.utils.LiveChatUtil

internal class MessageActionHandler(private val fragment: ChatFragment) : Function1<MessageOperationData, Unit> {
    override fun invoke(messageOperationData: MessageOperationData) {
        val message = messageOperationData.message
        when (messageOperationData.action) {
            MessageAction.resend -> message?.let(fragment::resendMessage)
            // The content is copied if present, otherwise the comment; if both are null, nothing
            // is copied.
            MessageAction.copy -> (message?.content ?: message?.comment)?.let { LiveChatUtil.copyText(it) }
            MessageAction.delete, MessageAction.locate -> fragment.bindMessagePreview(messageOperationData)
            // The dialog is built only while the fragment is attached. A non-empty uniqueID picks
            // the offline retract text, and the OK listener receives the full operation data to
            // carry out the retraction.
            MessageAction.retract -> if (fragment.activity != null) {
                fragment.alertDialog = DialogBuilderFactory.create(fragment.requireActivity(),
                    fragment.getString(R.string.livechat_title_retract_message),
                    fragment.getString(if (StringUtils.isNotEmpty(message?.uniqueID)) R.string.livechat_msg_retract_offline_message else R.string.livechat_msg_retract_message),
                    fragment.getString(R.string.livechat_ok), MessageDialogClickListener(messageOperationData, fragment),
                    ColorUtils.getColor(R.attr.livechat_base_color, fragment.activity),
                    fragment.getString(R.string.livechat_cancel), DismissDialogListener(1),
                )
            }
            else -> {
                // Unknown actions are only logged, with no message shown to the user.
                LiveChatUtil.log("Unhandled message action: ${messageOperationData.action}")
            }
        }
    }

}
