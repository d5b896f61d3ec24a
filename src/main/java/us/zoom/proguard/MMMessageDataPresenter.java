/*
 * Pushes one message's sender, labels and state into a title bar in a fixed order, lets subclasses
 * add their own parts through bindExtra, and signals the listener once the bar is complete.
 * setMessageSenderVisible toggles only the name and signals again.
 */
package us.zoom.proguard;

import android.view.View;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.message.messageHeader.AbsMessageTitlebar;
import com.belrozo.videobox.view.mm.message.messageHeader.BuddyDecorationEnums;
import com.belrozo.videobox.view.mm.message.messageHeader.MsgEditedLabelEnums;

/**
 * Fills a title bar from a message: the sender's name and label, the edited label, the unread
 * and sent-from-a-room labels; then tells its listener.
 */
public class MMMessageDataPresenter implements MessageDataHelper {

    protected final AbsMessageTitlebar titlebar;
    private OnMsgInfoViewUpdatedListener listener;

    public MMMessageDataPresenter(AbsMessageTitlebar titlebar) {
        this.titlebar = titlebar;
    }

    public void setOnMsgInfoViewUpdatedListener(OnMsgInfoViewUpdatedListener listener) {
        this.listener = listener;
    }

    private static int visibleIf(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    @Override
    public void setMessageItem(MMMessageItem item) {
        titlebar.setScreenName(item.screenName);
        // Talkback gets an empty text rather than null when the message has no sender name.
        titlebar.setAccessibilityTalkbackText(item.screenName == null ? "" : item.screenName);
        titlebar.setBuddyDecoration(item.buddyMetaInfo == null
                ? BuddyDecorationEnums.NONE
                : BuddyDecorationEnums.get(item.buddyMetaInfo));
        MsgMetaInfo meta = item.msgMetaInfo;
        // An edited or updated message shows the label with text from getEditedLabel; any other
        // message keeps the old text, but the label is hidden.
        boolean changed = meta != null && (meta.isEdited() || meta.isUpdated());
        if (changed) {
            int label = MsgEditedLabelEnums.Companion.getEditedLabel(meta, item.messengerInst);
            titlebar.setEditedLabelText(titlebar.getResources().getString(label));
        }
        titlebar.setEditedLabelVisibility(visibleIf(changed));
        titlebar.setUnreadLabelVisibility(visibleIf(item.isUnread));
        titlebar.setZoomRoomLabelVisibility(visibleIf(item.isFromZoomRoom));
        // bindExtra runs before notifyUpdated, so the listener sees the subclass's parts already
        // set.
        bindExtra(item);
        notifyUpdated();
    }

    /** What a kind of title bar shows beyond the common labels. */
    protected void bindExtra(MMMessageItem item) {
        // The base bar never shows the visible-to-you label; an override may show it.
        titlebar.setVisibleToYouVisibility(View.GONE);
    }

    @Override
    public void setMessageSenderVisible(boolean visible) {
        titlebar.setScreenNameVisibility(visibleIf(visible));
        notifyUpdated();
    }

    protected void notifyUpdated() {
        if (listener != null) {
            listener.onMsgInfoViewUpdated();
        }
    }
}
