/*
 * Presenter for a template message's title bar that adds, on top of what MMMessageDataPresenter
 * binds, the label shown only for messages visible to the reader alone.
 */
package us.zoom.proguard;

import android.view.View;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.message.messageHeader.AbsMessageTitlebar;

/** Fills a template message's title bar: the common labels and, for a message only its reader sees, that label. */
public class TemplateMsgDataHelper extends MMMessageDataPresenter {

    public TemplateMsgDataHelper(AbsMessageTitlebar titlebar) {
        super(titlebar);
    }

    @Override
    protected void bindExtra(MMMessageItem item) {
        // GONE rather than INVISIBLE, so the label takes no room on other messages.
        titlebar.setVisibleToYouVisibility(item.isOnlyVisibleToMe ? View.VISIBLE : View.GONE);
    }
}
