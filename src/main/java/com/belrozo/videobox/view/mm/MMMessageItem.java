package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.proguard.BuddyMetaInfo;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.MsgMetaInfo;
import us.zoom.proguard.NavContext;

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
    /** The module whose views show the message. */
    public NavContext navContext;
    public List<MMZoomFile> zoomFiles;
    /** Whether the message's files show even where the settings restrict downloading them. */
    public boolean isFileRestrictionIgnored;
    public ZMsgProtos.FontStyle fontStyle;
    public CharSequence messageText;
    /** The custom links shown under the message's text. */
    public List<String> customLinks;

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

    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    public NavContext getNavContext() {
        return navContext;
    }
}
