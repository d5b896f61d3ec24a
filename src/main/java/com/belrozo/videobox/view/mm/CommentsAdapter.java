/*
 * Names a meeting-chat reply's sender by looking up the sender's meeting GUID through
 * ZmChatMultiInstHelper and using that user's screen name.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/** Meeting chat comments: a sender is named as the participant is in the meeting. */
public class CommentsAdapter extends CommentsAdapterBase {

    public CommentsAdapter(Context context, MessengerInstance messengerInst, NavContext navContext) {
        super(context, messengerInst, navContext);
    }

    @Override
    protected String getSenderName(ZoomMessage message) {
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserByGUID(message.getMeetChatSenderUserGUID());
        // If the participant is not found or has no screen name, the sender id carried by the
        // message is shown instead.
        return user != null && user.getScreenName() != null ? user.getScreenName() : message.getSenderID();
    }
}
