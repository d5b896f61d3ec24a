package com.belrozo.videobox.view.mm;

import java.lang.ref.WeakReference;

import us.zoom.proguard.BuddyMetaInfo;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.MsgMetaInfo;

/** One message of a chat as the message views show it. */
public class MMMessageItem {
    /** The messenger the message belongs to. */
    public MessengerInstance messengerInst;
    public String screenName;
    public BuddyMetaInfo buddyMetaInfo;
    public MsgMetaInfo msgMetaInfo;
    public boolean isDarkUI;
    public boolean isUnread;
    public boolean isFromZoomRoom;
    public boolean isOnlyVisibleToMe;
    private WeakReference<AbsMessageView> attachedView;

    public MMMessageItem(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** The row now showing this message; held weakly, so a dropped row is not kept. */
    public void attachView(AbsMessageView view) {
        attachedView = view == null ? null : new WeakReference<>(view);
    }

    public AbsMessageView getAttachedView() {
        return attachedView == null ? null : attachedView.get();
    }
}
