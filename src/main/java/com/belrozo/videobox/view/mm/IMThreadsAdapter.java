/*
 * Uses the same naming rule for thread rows: the item's sender JID is looked up in the messenger
 * held by ThreadsAdapterBase.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/** Team chat threads: a sender is named as the contact is in the messenger. */
public class IMThreadsAdapter extends ThreadsAdapterBase {

    public IMThreadsAdapter(Context context, String sessionId, MessengerInstance messengerInst, NavContext navContext) {
        super(context, sessionId, messengerInst, navContext);
    }

    @Override
    protected String getSenderName(MMMessageItem item) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(item.senderJid);
        // Falls back to the sender JID when there is no messenger, no matching contact or no
        // screen name.
        return buddy != null && buddy.getScreenName() != null ? buddy.getScreenName() : item.senderJid;
    }
}
