/*
 * Binds the row that answers a rating or feedback. bind acts only when the message has no
 * attachment, its feedback card is expired or a rating is already set; a live, unrated feedback
 * card leaves the row as it was. Ratings 1 to 3 choose an icon from a theme attribute, set the
 * text from getRatingResponse and hide the feedback button. A zero or missing rating hides the
 * icon and picks between the feedback and thanking texts. getActivity unwraps the item context to
 * find its activity.
 */
package app.chat.ui4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ClickHandler;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import common.ThemeHelper;
import formatting.FormatUtil;
import styling.ColorUtil;

import java.util.Arrays;

public final class RatingResponseCard extends MessageViewHolder {
    public TextView feedbackButton;

    public RatingResponseCard(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        if(message.getAttachment() == null || message.getAttachment().isFeedbackCardExpired() == Boolean.TRUE || message.getAttachment().getRating() != null) {

            super.bind(chat, message);
            getHeaderView().setVisibility(View.GONE);
            String response = null;
            int drawableId = 0;
            String feedbackMsg = null;
            int rating = 0;
            if (message.getAttachment() != null) {
                // A null rating counts as 0, which takes the no-rating branch below.
                rating = message.getAttachment().getRating() != null ? message.getAttachment().getRating() : 0;
                feedbackMsg = message.getAttachment().getRatingMessage();
            }
            feedbackButton.setOnClickListener(new ClickHandler(10, this, chat));
            // Only ratings 1, 2 and 3 map to an icon attribute; any other non-zero value, such as
            // 4 or 5, leaves drawableId at 0, so a response text is set but no icon is loaded.
            switch (rating) {
                case 1:
                    drawableId = ColorUtil.getResourceId(R.attr.siq_rating_angry_image, getContext());
                    break;
                case 2:
                    drawableId = ColorUtil.getResourceId(R.attr.siq_rating_bad_image, getContext());
                    break;
                case 3:
                    drawableId = ColorUtil.getResourceId(R.attr.siq_rating_average_image, getContext());
                    break;
                default:
                    drawableId = 0;
                    break;
            }
            if (rating != 0) {
                response = LiveChatUtil.getRatingResponse(getContext(), rating);
                // The drawable is loaded only for a positive resource id.
                if (drawableId > 0) {
                    Resources resources = itemView.getResources();
                    Drawable drawable = resources.getDrawable(drawableId, itemView.getContext().getTheme());
                    if (drawable != null) {
                        getIconView().setImageDrawable(drawable);
                        getIconView().setVisibility(View.VISIBLE);
                        View view = getIconBackgroundView();
                        Context context = getContext();
                        // The icon backdrop is a rounded shape: all eight corner radii (an x and a
                        // y value for each of the four corners) are set to 20 dp. It is filled
                        // with the comment background colour and outlined with a 0.67 dp border
                        // colour.
                        GradientDrawable background = new GradientDrawable();
                        float radius = ThemeHelper.dpToPx(20f);
                        float[] radii = new float[8];
                        Arrays.fill(radii, radius);
                        background.setCornerRadii(radii);
                        background.setColor(ColorUtil.getColor(R.attr.siq_chat_comment_bg_color, context));
                        background.setStroke(ThemeHelper.dpToPx(.67f), ColorUtil.getColor(R.attr.siq_border_color, context));
                        view.setBackground(background);
                    }
                }
                // A rated card never shows the feedback button.
                feedbackButton.setVisibility(View.GONE);
            } else {
                getIconView().setVisibility(View.GONE);
                // With no rating, a non-empty feedback message selects getFeedbackResponse and
                // hides the button; a null or empty one selects getThankingResponse and shows it.
                if (feedbackMsg != null && !feedbackMsg.isEmpty()) {
                    response = LiveChatUtil.getFeedbackResponse(chat, getContext());
                    feedbackButton.setVisibility(View.GONE);
                } else {
                    response = LiveChatUtil.getThankingResponse(chat, getContext());
                    feedbackButton.setVisibility(View.VISIBLE);
                }
            }
            MessageTextRenderer.setFormattedText(getMessageTextView(), response, message, isLeftAligned());
            // A feedback time of 0 is treated as absent; for example, 0 falls back to the
            // message's own formatted client time.
            if (message.getAttachment() != null && message.getAttachment().getFeedbackTime() != 0L) {
                String formattedFeedbackTime = FormatUtil.formatDateTime(message.getAttachment().getFeedbackTime());
                getTimeTextView().setText(formattedFeedbackTime);
            } else {
                getTimeTextView().setText(message.getFormattedClientTime());
            }
        }
    }

    /** The activity the card is shown in (the context it is drawn in, unwrapped); null when it is in none. */
    public final android.app.Activity getActivity() {
        Context context = itemView.getContext();
        // Each pass unwraps one ContextWrapper layer. For example, a ContextThemeWrapper around an
        // Activity returns the Activity on the second pass, and a chain that reaches a non-wrapper
        // context without an Activity returns null.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
