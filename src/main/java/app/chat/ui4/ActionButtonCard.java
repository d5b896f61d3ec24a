/*
 * Binds a message row that shows the message text and a button labelled from a string resource.
 * The button is shown and given a click listener only for the last message when its meta asks to
 * hide input and the chat status is 1, 5, 6 or 7.
 */
package app.chat.ui4;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.AttachmentActionHandler;

import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class ActionButtonCard extends MessageViewHolder {
    public AttachmentActionHandler listener;
    public TextView buttonText;

    public ActionButtonCard(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessageTextRenderer.setFormattedText(getMessageTextView(),message.getContent(), message, isLeftAligned());
        buttonText.setText(R.string.useful_resources_actions_text);
        if (message.isLastMessage() && message.getMeta() != null && Boolean.TRUE.equals(message.getMeta().getHideInput()) && (chat.getStatus() == 1 || chat.getStatus() == 7 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            buttonText.setVisibility(View.VISIBLE);
            buttonText.setOnClickListener(new com.google.android.material.datepicker.l_2(this, 1));
        } else {
            // In every other case the button is set to GONE, so a reused row doesn't keep a
            // visible button left over from an earlier message.
            buttonText.setVisibility(View.GONE);
        }

    }
}
