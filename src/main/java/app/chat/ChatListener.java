package app.chat;

import com.zoho.livechat.android.models.SalesIQChat;

/** The app's listener of the chat widget: told of chat events and of the unread count for its badge. */
public interface ChatListener {
    /** The event's name (such as CHATVIEW_CLOSE or CHAT_MISSED) and the chat it befell, if any. */
    void handleChatEvent(String event, SalesIQChat chat);

    /** The number of messages of all chats not read yet. */
    void handleUnreadCount(int count);
}
