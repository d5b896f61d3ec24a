/*
 * Names a team-chat reply's sender by looking up the sender id as a JID in the messenger the base
 * adapter holds.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/** Team chat comments: a sender is named by the contact's screen name, or by the JID when unknown. */
public class IMCommentsAdapter extends CommentsAdapterBase {

    public IMCommentsAdapter(Context context, MessengerInstance messengerInst, NavContext navContext) {
        super(context, messengerInst, navContext);
    }

    @Override
    protected String getSenderName(ZoomMessage message) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        // A null messenger skips the lookup. In that case, or when the contact is unknown or has
        // no screen name, the raw sender id is shown.
        ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(message.getSenderID());
        return buddy != null && buddy.getScreenName() != null ? buddy.getScreenName() : message.getSenderID();
    }
}
