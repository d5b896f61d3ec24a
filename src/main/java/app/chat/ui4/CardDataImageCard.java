/*
 * Binds a message row for card data that carries an image. bind loads the card value's image
 * through ImageLoader with 10F, then sets the formatted text, client time and delivery status.
 * getCardValue reads currentMessage rather than the bind argument, so it sees whatever that field
 * holds after super.bind.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.ImageView;

import app.chat.messages.MessageTextRenderer;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.image.ImageLoader;

public final class CardDataImageCard extends MessageViewHolder {
    public ImageView image;

    public CardDataImageCard(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        Message.Meta.CardData.Value cardValue = getCardValue();
        if(cardValue != null) {
            String imageUrl = cardValue.getImage();
            ImageLoader.loadImage(image, imageUrl, 10F);
            MessageTextRenderer.setFormattedText(getMessageTextView(), message.getContent(), message, isLeftAligned());
            getTimeTextView().setText(message.getFormattedClientTime());
            updateMessageStatus(message);
        }
    }

    /**
     * Walks meta, card data and value in turn and returns null at the first missing one; for
     * example, a message with meta but no card data gives null, and bind then sets nothing past
     * the superclass bind.
     */
    public Message.Meta.CardData.Value getCardValue() {
        if(currentMessage.getMeta() != null && currentMessage.getMeta().getCardData() != null && currentMessage.getMeta().getCardData().getValue() != null) {
            return currentMessage.getMeta().getCardData().getValue();
        }
        return null;
    }
}
