/*
 * Looks up the screen's chat by its conversation id and turns the kept chat into the object the
 * app is told of.
 */
package app.chat.ui

import app.notify.VisitorChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The screen's chat read again from the kept chats, as the app is told of it; null when the screen
 * has no chat with a conversation id (the app's chat starts wait under that id).
 */
class ChatLoadCoroutine2(private val chatFragment: ChatFragment) {
    fun run(): VisitorChat? {
        // A missing chat or conversation id returns null before any lookup is made.
        val convId = chatFragment.chat?.convID ?: return null
        return LiveChatUtil.getChatFromConvID(convId)?.let { LiveChatUtil.getVisitorChatObject(it) }
    }
}
