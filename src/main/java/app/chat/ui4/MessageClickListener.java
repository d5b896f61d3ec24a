/*
 * Click listener that opens the card image of one message at a fixed position by passing both to
 * the host's chatViewListener, cast to AttachmentActionHandler.
 */
package app.chat.ui4;

import app.chat.ui.AttachmentActionHandler;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class MessageClickListener implements View.OnClickListener {
    public final ChatCardHost host;
    public final Message message;
    public final int position;

    public MessageClickListener(ChatCardHost host, Message message, int position) {
        this.host = host;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((AttachmentActionHandler) host.chatViewListener).openCardImage(message, position);
    }
}
