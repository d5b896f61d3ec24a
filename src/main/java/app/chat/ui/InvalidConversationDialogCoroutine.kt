/*
 * Shows an error dialog only for the invalid-conversation code: it sets the fragment's chat status
 * to 4, hides the keyboard, then shows a dialog whose handlers close it and leave the screen.
 */
package app.chat.ui

import com.zoho.livechat.android.utils.LiveChatUtil
import dialogs.DialogBuilderFactory
import errors.ChatErrorCode

/**
 * Shows the invalid conversation ID error dialog if applicable.
 */
internal class InvalidConversationDialogCoroutine(
    private val code: Int,
    private val chatFragment: ChatFragment
) {
    suspend operator fun invoke() {
        var title = ""
        var description = ""
        if (code == (ChatErrorCode.INVALID_CONVERSATION_ID.code)) {
            title = chatFragment.getString(R.string.mobilisten_invalid_conversation_dialog_title)
            description =
                chatFragment.getString(R.string.mobilisten_invalid_conversation_dialog_description)
            chatFragment.chat?.status = 4
        }
        // For any other code the title and description stay empty, so no dialog appears.
        if (title.isNotEmpty() && description.isNotEmpty()) {
            chatFragment.view?.let { view -> LiveChatUtil.hideKeyboard(view) }
            DialogBuilderFactory.showDialog(
                chatFragment.context, null, title, description, { dialog ->
                    dialog.dismiss()
                    // The first and last handlers passed both dismiss the dialog and pop the back
                    // stack.
                    chatFragment.popBackStack()
                }, null, null, null, null,
                null, { dialog ->
                    dialog.dismiss()
                    chatFragment.popBackStack()
                }
            )
        }
    }
}
