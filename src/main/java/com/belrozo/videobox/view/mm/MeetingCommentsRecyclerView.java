/*
 * Meeting-chat version of the comments list: it supplies the messenger, navigation context and
 * chat options from static providers and decides message ownership by comparing the sender's
 * meeting GUID with the current meeting user's GUID.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.model.msg.MessengerInstanceProvider;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextHelper;
import us.zoom.proguard.StringUtils;

public class MeetingCommentsRecyclerView extends MMCommentsRecyclerView {

    public MeetingCommentsRecyclerView(Context context) {
        super(context);
    }

    public MeetingCommentsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingCommentsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isMyMessage(ZoomMessage msg) {
        // With no current meeting user, nothing counts as the user's own message.
        CmmUser me = ZmChatMultiInstHelper.getInstance().getMyself();
        if (me == null) {
            return false;
        }
        // isSameString compares the sender GUID stored on the message with the user's GUID; a
        // message without a sender GUID is judged by that helper.
        return StringUtils.isSameString(msg.getMeetChatSenderUserGUID(), me.getUserGUID());
    }

    @Override
    protected CommentsAdapterBase createAdapter() {
        // The adapter is built through the overridden getters, so it uses the same messenger
        // instance and navigation context as this view.
        return new CommentsAdapter(getContext(), getMessengerInst(), getNavContext());
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerInstanceProvider.getMessengerInst();
    }

    @Override
    public NavContext getNavContext() {
        return NavContextHelper.getNavContext();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionHelper.getChatOption();
    }
}
