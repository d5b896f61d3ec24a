/*
 * Click listener that opens the link of one message action through LiveChatUtil.openUrl; the
 * action is fixed when the listener is built.
 */
package app.chat.ui4;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ActionUrlClickListener implements View.OnClickListener {
    public final Message.Meta.Action action;

    public ActionUrlClickListener(Message.Meta.Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        LiveChatUtil.openUrl(action.getLink());
    }
}
