/*
 * Handles a chat that can no longer be loaded by telling the user and offering a new chat through
 * a dialog. The chat is fetched on the IO dispatcher, and the function returns early when one is
 * found, so no dialog appears.
 */
package app.chat.ui

import android.content.Intent
import app.util.ToastHelper
import dialogs.DialogBuilderFactory
import app.support.StringUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExpiredChatContinuation(intent: Intent, fragment: ChatFragment) {
    val chat = withContext(Dispatchers.IO) { fragment.fetchChat() }
    if (chat != null) return

    val isExpired = intent.getBooleanExtra("is_expired", false)
    // Expired chats get a different message from other missing chats, while both dialogs share the
    // same button label.
    val message = if (isExpired) fragment.getString(2131953300) else fragment.getString(2131952856)
    val newChatLabel = fragment.getString(2131952841)

    // When the chat has expired and the input holds text, the message is also shown as a toast;
    // otherwise the keyboard is hidden first. Each branch passes its own codes to the click and
    // dismiss handlers.
    if (isExpired && StringUtils.checkText(fragment.chatViewHolder.inputField.getText().toString())) {
        ToastHelper.show(0, message)
        fragment.context?.let { DialogBuilderFactory.create(it, null, message, newChatLabel, DialogClickHandler(3, fragment), null, null, null, null, DismissHandler(fragment, 2)) }
    } else {
        fragment.view?.let { LiveChatUtil.hideKeyboard(it) }
        fragment.context?.let { DialogBuilderFactory.create(it, null, message, newChatLabel, DialogClickHandler(4, fragment), null, null, null, null, DismissHandler(fragment, 3)) }
    }
}
