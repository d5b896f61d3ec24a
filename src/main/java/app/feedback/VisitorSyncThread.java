/*
 * Syncs each stored chat of one visitor through ConversationSyncer on its own thread, guarded by
 * LiveChatUtil's shared busy flag. An unforced run skips while the flag is set, and a forced run
 * ignores it. Every run sets the flag and clears it in finally.
 */
package app.feedback;

import app.chat.sync.ConversationSyncer;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Brings one visitor's chats up to date on the device, off the main thread: each chat kept for the
 * visitor is saved again, so its row in the conversations provider matches its record. Unless
 * forced, it gives way to a sync already running (LiveChatUtil.isBusy). A null visitor syncs
 * nothing.
 */
public final class VisitorSyncThread extends Thread {
    public final String visitorId;
    public final boolean force;

    public VisitorSyncThread(String visitorId, boolean force) {
        this.visitorId = visitorId;
        this.force = force;
    }

    @Override
    public final void run() {
        if (this.visitorId == null || (!this.force && LiveChatUtil.isBusy())) {
            return;
        }
        LiveChatUtil.setBusy(true);
        try {
            int synced = 0;
            for (SalesIQChat chat : ConversationSyncer.allChats()) {
                // visitorId was checked non-null above, so chats with a null visitor simply do not
                // match.
                if (this.visitorId.equals(chat.getVisitorid())) {
                    ConversationSyncer.syncConversation(chat);
                    synced++;
                }
            }
            LiveChatUtil.log("Visitor " + this.visitorId + ": " + synced + " chats synced");
        } finally {
            // Cleared in finally, so a sync that throws does not leave later unforced runs
            // skipping.
            LiveChatUtil.setBusy(false);
        }
    }
}
