/*
 * Click listener that passes one action's link, together with the tapped view's context, to
 * LiveChatUtil.handleUri.
 */
package app.chat.ui4;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class UriClickListener implements View.OnClickListener {
    public final Message.Meta.Action action;

    public UriClickListener(Message.Meta.Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        LiveChatUtil.handleUri(v.getContext(), action.getLink());
    }
}
