package app.chat.ui

import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.CoroutineScope

/** Reads the fragment's chat again from the kept chats (by its conversation id, else its chat id). */
internal fun chatLoadCoroutine(fragment: ChatFragment): suspend CoroutineScope.() -> Unit = {
    fragment.chat = fragment.fetchChat()
}

/** The chat restored on screen is seen: its unread messages and notifications are cleared. */
internal fun ChatStatusCoroutine(fragment: ChatFragment, chat: SalesIQChat): suspend CoroutineScope.() -> Unit = {
    ClearUnreadAction(fragment, chat)()
}
