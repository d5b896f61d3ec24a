/*
 * Renders a rating input card. bind draws the message text and an optional display-card image.
 * Only on the last message of a chat with status 2, 5 or 6 does it add a row of up to ten tappable
 * options, their count taken from the card's level. Each visible option carries its 1-based rating
 * as its tag. onClick colours the stars up to that rating, resets the rest, and after 100 ms
 * passes the rating to StarRatingSubmitTask when a callback is set. bindFooter is told to show the
 * label only when neither the image nor the rating row is shown.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;
import common.ThemeHelper;
import app.chat.image.ImageLoader;
import app.chat.messages.MessageTextRenderer;
import styling.ColorUtil;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class RatingViewHolder extends MessageViewHolder implements View.OnClickListener {

    public ChatFragment callback;
    public ChatFragment inputCallback;

    public TextView labelView;
    public LinearLayout inputCardContainer;
    /**
     * bind indexes optionViews 0 to 9 and onClick indexes starViews 0 to 9, so both arrays need
     * ten entries.
     */
    public ImageView[] starViews;
    public RelativeLayout[] optionViews;
    public ImageView displayCardImage;

    public RatingViewHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(SalesIQChat chat, final Message message) {
        final TextView labelView = this.labelView;
        final LinearLayout inputCardContainer = this.inputCardContainer;
        final ImageView[] starViews = this.starViews;
        final RelativeLayout[] optionViews = this.optionViews;
        final ImageView displayCardImage = this.displayCardImage;
        super.bind(chat, message);
        MessageTextRenderer.render(getMessageTextView(), message.getContent(), message, isVisitorMessage(),!message.isLastMessage());
        boolean labelVisible = true;
        // Same image check as the input card holder; showing the image also hides the footer
        // label.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && com.soldebex.pdftronflutter.helpers.a_2.f(message)!=null) {
            displayCardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(displayCardImage, message.getMeta().getDisplayCard().getImage(), 10.0F);
            labelVisible = false;
        } else {
            displayCardImage.setVisibility(View.GONE);
        }
        displayCardImage.setOnClickListener(new androidx.mediarouter.app.x_2(18, this, message));
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            inputCardContainer.setVisibility(View.VISIBLE);
            // levels sets how many options are shown and how many stars are recoloured and
            // resized.
            int levels = message.getMeta().getInputCard().getLevel();
            // Tag every option with its 1-based rating and hide it
            for (int i = 0; i < 10; i++) {
                View view = optionViews[i];
                view.setTag(i + 1);
                view.setVisibility(View.GONE);
            }
            // Cases fall through so that the first "levels" options become visible
            switch (levels) {
                case 10: optionViews[9].setVisibility(View.VISIBLE);
                case 9: optionViews[8].setVisibility(View.VISIBLE);
                case 8: optionViews[7].setVisibility(View.VISIBLE);
                case 7: optionViews[6].setVisibility(View.VISIBLE);
                case 6: optionViews[5].setVisibility(View.VISIBLE);
                case 5: optionViews[4].setVisibility(View.VISIBLE);
                case 4: optionViews[3].setVisibility(View.VISIBLE);
                case 3: optionViews[2].setVisibility(View.VISIBLE); optionViews[1].setVisibility(View.VISIBLE); optionViews[0].setVisibility(View.VISIBLE); break;
            }
            // The first levels stars get the same colour attribute that onClick uses for stars
            // above the chosen rating.
            for(int i=0;i<levels;i++) {
                starViews[i].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), 2131232104, ColorUtil.getAttrColor(2130970267, itemView.getContext())));
            }
            // Icons shrink as the number of levels grows
            if(levels >= 3 && levels <= 5) {
                for(int i=0;i<levels;i++) {
                    ImageView v = starViews[i];
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ThemeHelper.dpToPx(27),ThemeHelper.dpToPx(27));
                    int y = ThemeHelper.dpToPx(9);
                    l.setMargins(y, y, y, y);
                    v.setLayoutParams(l);
                }
            } else if(levels == 6) {
                for(int i=0;i<levels;i++) {
                    ImageView v = starViews[i];
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ThemeHelper.dpToPx(25),ThemeHelper.dpToPx(25));
                    int y = getIconMargin();
                    l.setMargins(y, y, y, y);
                    v.setLayoutParams(l);
                }
            } else if(levels == 7) {
                for(int i=0;i<levels;i++) {
                    ImageView v = starViews[i];
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ThemeHelper.dpToPx(23),ThemeHelper.dpToPx(23));
                    int y = ThemeHelper.dpToPx(6);
                    l.setMargins(y, y, y, y);
                    v.setLayoutParams(l);
                }
            } else if(levels == 8) {
                for(int i=0;i<levels;i++) {
                    ImageView v = starViews[i];
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(ThemeHelper.dpToPx(22),ThemeHelper.dpToPx(22));
                    int y = ThemeHelper.dpToPx(6);
                    l.setMargins(y, y, y, y);
                    v.setLayoutParams(l);
                }
            } else if(levels >= 9) {
                for(int i=0;i<levels;i++) {
                    ImageView v = starViews[i];
                    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(getCompactIconSize(),getCompactIconSize());
                    int y = ThemeHelper.dpToPx(3);
                    l.setMargins(y, y, y, y);
                    v.setLayoutParams(l);
                }
            }
            // Only visible options get this holder as their listener. Hidden ones may keep a
            // listener from an earlier bind, but a GONE view cannot be tapped.
            for (View view1 : optionViews) {
                if(view1.getVisibility() == View.VISIBLE) {
                    view1.setOnClickListener(this);
                }
            }
            // The rating row takes the footer label's place.
            labelVisible = false;
        } else {
            inputCardContainer.setVisibility(View.GONE);
        }
        bindFooter(message, labelVisible, labelView);
    }

    @Override
    public final void onClick(View v) {
        ImageView[] starViews = this.starViews;
        // The tag set in bind is the rating; views without a tag are ignored.
        if(v.getTag() != null) {
            // Tapping the option tagged 4 colours stars 0 to 3 with the selected attribute and
            // resets stars 4 to 9. A later tap on a lower rating therefore shrinks the coloured
            // run, and a rating of 10 leaves nothing to reset.
            int rating = LiveChatUtil.getInteger(v.getTag());
            for(int i=0;i<rating;i++) {
                starViews[i].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), 2131232104, ColorUtil.getAttrColor(2130970266, itemView.getContext())));
            }
            // Reset the stars above the chosen rating
            if(rating != 10) {
                for(int i=rating;i<10;i++) {
                    starViews[i].setImageDrawable(LiveChatUtil.changeDrawableColor(itemView.getContext(), 2131232104, ColorUtil.getAttrColor(2130970267, itemView.getContext())));
                }
            }
            // Submission waits 100 ms after the stars are repainted. With no callback set, the tap
            // only changes the stars.
            if (callback != null) {
                (new Handler()).postDelayed(new StarRatingSubmitTask(this,rating), 100);
            }
        }
    }
}
