/*
 * Fills in the sender naming that ThreadsAdapterBase leaves open, looking each sender up among the
 * meeting's users by item.senderGUID.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/** Meeting chat threads: a sender is named as the participant is in the meeting. */
public class ThreadsAdapter extends ThreadsAdapterBase {

    public ThreadsAdapter(Context context, String sessionId, MessengerInstance messengerInst, NavContext navContext) {
        super(context, sessionId, messengerInst, navContext);
    }

    @Override
    protected String getSenderName(MMMessageItem item) {
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserByGUID(item.senderGUID);
        // When no user matches, or the match has no screen name, the row falls back to
        // item.senderJid, so something is always shown before the body.
        return user != null && user.getScreenName() != null ? user.getScreenName() : item.senderJid;
    }
}
