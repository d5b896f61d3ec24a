/*
 * Implemented by presenters that copy a message's data into its title bar and toggle the sender's
 * name.
 */
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMMessageItem;

/** Fills a message's title bar from the message. */
public interface MessageDataHelper {
    void setMessageItem(MMMessageItem item);

    void setMessageSenderVisible(boolean visible);
}
