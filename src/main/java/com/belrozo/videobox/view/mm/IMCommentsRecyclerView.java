/*
 * Comment list for the instant-message chat, wiring MMCommentsRecyclerView to the shared
 * ChatSessionManager, IMChatOption and ZoomChatModule instances. The adapter it creates is built
 * from those same instances.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.IMChatOption;
import us.zoom.proguard.ZoomChatModule;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.NavContext;

public class IMCommentsRecyclerView extends MMCommentsRecyclerView {

    public IMCommentsRecyclerView(Context context) {
        super(context);
    }

    public IMCommentsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMCommentsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isMyMessage(ZoomMessage zoomMessage) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return false;
        }
        return StringUtils.isEqual(zoomMessage.getSenderID(), myself.getJid());
    }

    @Override
    protected CommentsAdapterBase createAdapter() {
        // Uses getMessengerInst and getNavContext so the adapter and this view share the same
        // singletons.
        return new IMCommentsAdapter(getContext(), getMessengerInst(), getNavContext());
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return ChatSessionManager.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return IMChatOption.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return ZoomChatModule.getInstance();
    }
}
