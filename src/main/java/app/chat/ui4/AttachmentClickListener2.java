/*
 * Handles a click on an attachment in a ChatFragment row. Nothing happens while the owner's
 * actionHandler is null. A widget image, or a message for which the helper call returns non-null,
 * goes to the handler cast to ConversationFragment as a bot card image. A video opens the owner's
 * videoUrl, and every other type is ignored.
 */
package app.chat.ui4;

import app.chat.ui4.conversation.ConversationFragment;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class AttachmentClickListener2 implements View.OnClickListener {
    public final Message message;
    public final ChatFragment owner;

    public AttachmentClickListener2(ChatFragment owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        if (owner.actionHandler != null) {
            if (owner.messageType == Message.f_2.WidgetImage ||
                    com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
                ((ConversationFragment) owner.actionHandler).openBotCardImage(message);
            } else if (owner.messageType == Message.f_2.Video) {
                LiveChatUtil.openUrl(owner.videoUrl);
            }
        }
    }
}
