/*
 * Binds a row whose text is always a fixed string resource rather than the message content. It
 * shows a status button with a click listener only when the chat is non-null and has status 2; in
 * every other case the button is hidden.
 */
package app.chat.ui4;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.AttachmentActionHandler;

import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class StatusCard extends MessageViewHolder {
    public TextView statusButton;
    public AttachmentActionHandler listener;

    public StatusCard(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessageTextRenderer.setFormattedText(getMessageTextView(),getContext().getString(R.string.useful_resources_could_be_useful), message, isLeftAligned());
        if (chat != null && chat.getStatus() == 2) {
            statusButton.setVisibility(View.VISIBLE);
            statusButton.setOnClickListener(new com.google.android.material.datepicker.l_2(this, 2));
        } else {
            statusButton.setVisibility(View.GONE);
        }
    }
}
