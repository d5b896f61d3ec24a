/*
 * Renders a message that carries an input card. bind draws the text, shows the display-card image
 * when one is present, and shows an action view with the card's label only on the last message of
 * a chat whose status is 2, 5 or 6. A tap on that view waits 200 ms and then runs
 * MetaFragmentRunnable, which reads the message stored by bind to open the input card fragment.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;
import app.chat.image.ImageLoader;
import app.chat.messages.MessageTextRenderer;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class InputCardViewHolder extends MessageViewHolder implements View.OnClickListener {

    public ChatFragment callback;
    public ChatFragment inputCallback;
    /**
     * Set by each bind; MetaFragmentRunnable reads its meta when the action view is tapped.
     */
    public Message message;

    public View actionView;
    public TextView labelView;
    public ImageView imageView;

    public InputCardViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalesIQChat chat, final Message message) {
        final TextView labelView = this.labelView;
        final View actionView = this.actionView;
        final ImageView imageView = this.imageView;
        super.bind(chat, message);
        this.message = message;
        MessageTextRenderer.render(getMessageTextView(), message.getContent(), message, isVisitorMessage(),true);
        // The image needs meta, a display card and one further check on the message to pass.
        // Otherwise it is hidden, so a reused row does not keep an old image.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && com.soldebex.pdftronflutter.helpers.a_2.f(message)!=null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageView, message.getMeta().getDisplayCard().getImage(), 10.0F);
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new androidx.mediarouter.app.x_2(19, this, message));
        if(message.isLastMessage() &&  chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            actionView.setVisibility(View.VISIBLE);
            String label = message.getMeta().getInputCard().getLabel();
            // A card without a label falls back to a fixed string resource.
            if(label == null) {
                labelView.setText(2131952681);
            } else {
                labelView.setText(label);
            }
            // The holder itself handles the action tap in onClick.
            actionView.setOnClickListener(this);
        } else {
            actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only taps on the action view act. new Handler() posts to the current thread's looper, so
        // the fragment work runs 200 ms after this tap returns.
        if (v.getId() == this.actionView.getId()) {
            (new Handler()).postDelayed(new MetaFragmentRunnable(this), 200);
        }
    }
}
