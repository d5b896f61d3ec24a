package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMMessageItem;

/** A view that shows a message and that the message knows it is shown in. */
public interface MessageItemHost {
    /** Shows the message; isShowName when the row follows one of the same sender, without avatar and reactions. */
    void bindMessage(MMMessageItem messageItem, boolean isShowName);
}
