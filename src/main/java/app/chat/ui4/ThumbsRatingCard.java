/*
 * Binds a thumbs-up and thumbs-down rating row and sends the choice as a chat message. bind draws
 * a border on the card, sets the text and shows the display-card image when one is present. For
 * the last message it wires both thumbs layouts to onClick, shows the feedback layout and its own
 * time text, and hides the base time view; older messages show only the base time. The card's
 * width then depends on whether an image is shown and on the screen orientation. onClick maps the
 * tapped layout to a shortcode and to "true" or "false".
 */
package app.chat.ui4;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ChatFragment;
import app.init.InitHelper;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.image.ImageLoader;

public final class ThumbsRatingCard extends MessageViewHolder implements View.OnClickListener {
    public ImageView image;
    public TextView timeText;
    public ChatFragment listener;
    public ConstraintLayout cardContainer;
    public LinearLayout thumbsUpLayout;
    public LinearLayout thumbsDownLayout;
    public LinearLayout feedbackLayout;
    public ChatFragment actionListener;

    public ThumbsRatingCard(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        applyBorder(cardContainer, R.attr.siq_border_color);
        MessageTextRenderer.setMessageText(getMessageTextView(),message.getContent(), message, isLeftAligned(),!message.isLastMessage());
        boolean isHideImage = true;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(image,message.getMeta().getDisplayCard().getImage(), 10F);
            isHideImage = false;
        } else {
            image.setVisibility(View.GONE);
        }
        String formattedTime = message.getFormattedClientTime();
        if (message.isLastMessage()) {
            thumbsUpLayout.setOnClickListener(this);
            thumbsDownLayout.setOnClickListener(this);
            feedbackLayout.setVisibility(View.VISIBLE);
            // e0Hidden only hides the base time view, because the last message shows its time in
            // timeText instead.
            e0Hidden();
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(formattedTime);
            // The last message always uses the orientation based width
            isHideImage = false;
        } else {
            timeText.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.GONE);
            getTimeTextView().setVisibility(View.VISIBLE);
            getTimeTextView().setText(formattedTime);
        }

        // The cast assumes the card's layout params are ConstraintLayout params.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) cardContainer.getLayoutParams();
        // With no image the width wraps its content. With an image, or on the last message, the
        // width is 80% of the screen height in landscape and wraps its content in portrait. For
        // example, a landscape display 1080 px tall gives (int)(1080 * 0.8) = 864 px.
        if (isHideImage) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            Configuration config = InitHelper.getApplication().getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.8);
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        cardContainer.setLayoutParams(params);
        image.setOnClickListener(new androidx.mediarouter.app.x_2(14, this, message));
    }

    private void e0Hidden() {
        getTimeTextView().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only listener is used to send; when it is null a tap does nothing.
        if(listener != null) {
            String content = null;
            String rating = null;
            if (v.getId() == thumbsUpLayout.getId()) {
                content = ":thumbsup:";
                rating = "true";
            } else if (v.getId() == thumbsDownLayout.getId()) {
                content = ":thumbsdown:";
                rating = "false";
            }
            listener.sendMessage(content, Message.f_2.WidgetLikeRating, rating, null);
        }
    }
}
