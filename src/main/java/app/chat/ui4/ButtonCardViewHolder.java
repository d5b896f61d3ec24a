/*
 * Binds a card message made of formatted content, an optional image and, on the newest message of
 * a chat whose status is 2, 5 or 6, an action button labelled from the input card. Tapping that
 * button posts an OpenDisplayCardSheetTask after 200 ms. The time view is bound last, and the
 * hideImage flag worked out along the way is passed to bindTimeView.
 */
package app.chat.ui4;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ChatFragment;
import app.chat.ui.ClickHandler;
import app.chat.image.ImageLoader;

public final class ButtonCardViewHolder extends MessageViewHolder implements View.OnClickListener {
    public LinearLayout actionButton;
    public TextView valueView, labelView;
    public ChatFragment inputHandler;
    public ChatFragment actionHandler;
    public ImageView imageView;

    public ButtonCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);

        boolean hideImage = false;
        // The final flag is true for every message except the newest one.
        MessageTextRenderer.renderCardContent(getContentView(), message.getContent(), message, isIncoming(), !message.isLastMessage());
        // The image appears only when meta, its display card and the static check on the message
        // are all non-null. Any other case hides the image and sets hideImage.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null &&  com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageView, message.getMeta().getDisplayCard().getImage(), 10F);
        } else {
            hideImage = true;
            imageView.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new ClickHandler(14, this, message));

        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            String label = message.getMeta().getInputCard().getLabel();
            // A missing label falls back to the date-picking string resource.
            if (label == null) {
                labelView.setText(R.string.siq_options_pick_date);
            } else {
                labelView.setText(label);
            }
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
            // hideImage is cleared whenever the button is shown, even if the image branch above
            // had set it.
            hideImage = false;
        } else {
            actionButton.setVisibility(View.GONE);
        }
        // This reads the holder's currentMessage field rather than the message parameter.
        bindTimeView(currentMessage, hideImage, valueView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == actionButton.getId()) {
            // new Handler() binds to the current thread's looper, so this click must arrive on a
            // looper thread such as the main thread.
            new Handler().postDelayed(new OpenDisplayCardSheetTask(this), 200);
        }
    }
}
