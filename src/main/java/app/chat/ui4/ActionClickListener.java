/*
 * Opens the link of a message action through LiveChatUtil.openUrl on each click of the view it is
 * set on. The action is fixed when the listener is built.
 */
package app.chat.ui4;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ActionClickListener implements View.OnClickListener {
    public final Message.Meta.Action action;

    public ActionClickListener(Message.Meta.Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        LiveChatUtil.openUrl(action.getLink());
    }
}
