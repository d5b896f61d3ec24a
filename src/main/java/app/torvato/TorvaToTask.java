/*
 * Timeout handler for one chat that branches on kind: kind 0 handles the TTL expiry timer, and any
 * other kind handles the chat timer. Both branches reload the chat by chid, act on its status, and
 * then drop the matching entry from TtlTimers.
 */
package app.torvato;

import app.feedback.VisitorSyncThread;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.listeners.ActionListener;

import values.LazyValue;

public final class TorvaToTask implements ActionListener {
    public final int kind;
    public final SalesIQChat chat;

    public TorvaToTask(SalesIQChat lanlaNixChat, int i) {
        this.kind = i;
        this.chat = lanlaNixChat;
    }

    @Override
    public final void onTimeout() {
        int i = this.kind;
        SalesIQChat lanlaNixChat = this.chat;
        switch (i) {
            case 0:
                LiveChatUtil.log("TTL, TTL timer finished for chat " + lanlaNixChat.getChid() + ", verifying status before clearing");
                // Status is checked on the freshly loaded chat. Only status 6, 5 or 7 leads to
                // clearing, and a chat that is not found is skipped.
                SalesIQChat chatByChid = LiveChatUtil.getChat(lanlaNixChat.getChid());
                if (chatByChid != null && (chatByChid.getStatus() == 6 || chatByChid.getStatus() == 5 || chatByChid.getStatus() == 7)) {
                    TtlTimers.clearExpiredChat(chatByChid);
                }
                // The entry is removed whether or not the chat was cleared.
                TtlTimers.getExpiryTimers().remove(lanlaNixChat.getChid());
                return;
            default:
                SalesIQChat chatByChid2 = LiveChatUtil.getChat(lanlaNixChat.getChid());
                if (chatByChid2 != null && (chatByChid2.getStatus() == 1 || chatByChid2.getStatus() == 5)) {
                    // The sync thread gets the visitor id of the held chat, not of the reloaded
                    // one.
                    new VisitorSyncThread(lanlaNixChat.getVisitorid(), true).start();
                }
                LazyValue lazyValue = TtlTimers.chatTimers;
                TtlTimers.getChatTimers().remove(lanlaNixChat.getChid());
                return;
        }
    }
}
