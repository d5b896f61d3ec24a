/*
 * Tests whether a given SalesIQChat has the same chid as the owning adapter's selectedChat, and
 * returns the answer as a Boolean. Mode 0 returns false when nothing is selected. Any other mode
 * compares without that null check, so it needs a selection to exist.
 */
package app.chat.list;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.jvm.functions.Function1;

public final class ChatMatchFilter implements Function1 {
    public final int mode;
    public final ChatListAdapter owner;

    public ChatMatchFilter(ChatListAdapter chatListAdapter, int i) {
        this.mode = i;
        this.owner = chatListAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        SalesIQChat lanlaNixChat = (SalesIQChat) obj;
        // The mode is fixed at construction and picks the branch on every call, so one instance
        // always uses the same comparison.
        switch (i) {
            case 0:
                ChatListAdapter chatListAdapter = this.owner;
                if (chatListAdapter.selectedChat != null) {
                    Boolean valueOf = Boolean.valueOf(lanlaNixChat.getChid().equals(chatListAdapter.selectedChat.getChid()));
                    return valueOf;
                }
                return Boolean.FALSE;
            default:
                return Boolean.valueOf(this.owner.selectedChat.getChid().equals(lanlaNixChat.getChid()));
        }
    }
}
