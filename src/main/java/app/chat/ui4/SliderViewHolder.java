/*
 * Binds a slider input card that shows either a single Slider or a RangeSlider over the input
 * card's option list. Slider positions are option indexes, from 0 to the option count minus one in
 * steps of 1, and the listener classes turn positions back into option strings through
 * getInputValues. valueType decides the slider kind: only WidgetSlider gives the single slider,
 * and any other value, null included, gives the range slider. The sliders and the submit area
 * appear only on the newest message of a chat whose status is 2, 5 or 6; otherwise only content,
 * the optional image and the time remain.
 */
package app.chat.ui4;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.List;

import app.chat.messages.MessageTextRenderer;
import app.schedule.ListUtil;
import app.support.DimenUtil;
import formatting.ViewUtil;
import app.chat.image.ImageLoader;
import matching.DefaultValueMatcher;
import styling.ColorUtil;

public final class SliderViewHolder extends MessageViewHolder {
    public Message.f_2 valueType;
    public ConstraintLayout cardLayout;
    public LinearLayout buttonContainer, sliderContainer;
    public Slider singleSlider;
    public RangeSlider rangeSlider;
    public TextView selectedValueView, minValueView, maxValueView, submitButton;
    public ImageView imageView;

    public SliderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessageViewHolder.setBackgroundTint(cardLayout, R.attr.siq_bubble_message_content_color);
        boolean hideImage = false;
        MessageTextRenderer.renderCardContent(getContentView(), message.getContent(), message, isIncoming(), !message.isLastMessage());

        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null &&  com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imageView, message.getMeta().getDisplayCard().getImage(), 10F);
        } else {
            hideImage = true;
            imageView.setVisibility(View.GONE);
        }

        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            sliderContainer.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);

            int color = ColorUtil.resolveColorAttr(R.attr.siq_chat_action_btn_color, itemView.getContext());
            // Track and tick colors are alpha variants of the action button color, and the
            // tick-active color is an alpha variant of white.
            int trackColor = ColorUtil.withAlpha(color, 14);
            int delimeterColor = ColorUtil.withAlpha(color, 54);
            int thumbColor = ColorUtil.withAlpha(Color.WHITE, 54);

            List<String> options = getInputValues(message);

            if (valueType == Message.f_2.WidgetSlider) {
                ViewUtil.hide(rangeSlider);
                ViewUtil.show(singleSlider);
                singleSlider.setTickActiveTintList(ColorStateList.valueOf(thumbColor));
                singleSlider.setTickInactiveTintList(ColorStateList.valueOf(delimeterColor));
                singleSlider.setTickTintList(ColorStateList.valueOf(thumbColor));
                singleSlider.setTickActiveRadius(DimenUtil.dpToPx(2));
                singleSlider.setTickInactiveRadius(DimenUtil.dpToPx(2));
                singleSlider.setTrackTintList(ColorStateList.valueOf(trackColor));
                singleSlider.setTrackActiveTintList(ColorStateList.valueOf(color));
                singleSlider.setTrackHeight(DimenUtil.dpToPx(4));
                singleSlider.setThumbTintList(ColorStateList.valueOf(color));
                singleSlider.setThumbRadius(DimenUtil.dpToPx(8));
                singleSlider.setHaloRadius(DimenUtil.dpToPx(18));
                singleSlider.setLabelBehavior(2);
                singleSlider.setStepSize(1f);
                singleSlider.setValueFrom(0f);
                // With one option, from and to are both 0; with no options, to is -1.
                singleSlider.setValueTo(options.size() - 1);
                if (message.getMeta() != null && message.getMeta().getInputCard() != null && message.getMeta().getInputCard().getDefaultValue() != null) {
                    // The default value is matched against the options to find its index. A miss
                    // leaves the thumb at 0, as does a missing default.
                    int index = ListUtil.indexOf(options, new DefaultValueMatcher(message, 18));
                    if (index > -1) {
                        singleSlider.setValue(index);
                    } else {
                        singleSlider.setValue(0f);
                    }
                } else {
                    singleSlider.setValue(0f);
                }
                // The label is set right away so it matches the thumb before any user move. For
                // example, options [1, 2, 3] with default 2 put the thumb at index 1 and show 2.
                showSelectedValue((int) singleSlider.getValue());
            } else {
                ViewUtil.hide(singleSlider);
                ViewUtil.show(rangeSlider);
                rangeSlider.setTickActiveTintList(ColorStateList.valueOf(thumbColor));
                rangeSlider.setTickInactiveTintList(ColorStateList.valueOf(delimeterColor));
                rangeSlider.setTickTintList(ColorStateList.valueOf(thumbColor));
                rangeSlider.setTickActiveRadius(DimenUtil.dpToPx(2));
                rangeSlider.setTickInactiveRadius(DimenUtil.dpToPx(2));
                rangeSlider.setTrackTintList(ColorStateList.valueOf(trackColor));
                rangeSlider.setTrackActiveTintList(ColorStateList.valueOf(color));
                rangeSlider.setTrackHeight(DimenUtil.dpToPx(4));
                rangeSlider.setThumbTintList(ColorStateList.valueOf(color));
                rangeSlider.setThumbRadius(DimenUtil.dpToPx(8));
                rangeSlider.setHaloRadius(DimenUtil.dpToPx(18));
                rangeSlider.setLabelBehavior(2);
                rangeSlider.setStepSize(1f);
                rangeSlider.setValueFrom(0f);
                rangeSlider.setValueTo(options.size() - 1);
                // Placing thumbs at 0 and 1 needs at least two options. With one option, the
                // slider keeps whatever values it already held.
                if (options.size() > 1) {
                    rangeSlider.setValues(0f, 1f);
                }
                // A minimum separation of 1 keeps the two thumbs at least one option apart.
                rangeSlider.setMinSeparationValue(1f);
            }

            // With no options, the min and max labels keep their previous text.
            if (!options.isEmpty()) {
                minValueView.setText(options.get(0).toString());
                maxValueView.setText(options.get(options.size() - 1).toString());
            }
            // hideImage is cleared whenever the input is shown, even when the image branch above
            // had set it.
            hideImage = false;

        } else {
            buttonContainer.setVisibility(View.GONE);
            sliderContainer.setVisibility(View.GONE);
        }
        bindTimeView(message, hideImage, submitButton);
    }

    /**
     * Returns an empty list when there is no meta or no input card. The returned
     * list is the card's own list when present.
     */
    public static List<String> getInputValues(final Message message) {
        List<String> options = new ArrayList<>();
        if (message.getMeta() != null && message.getMeta().getInputCard() != null) {
            options = message.getMeta().getInputCard().getValues();
        }
        return options;
    }

    public void showSelectedValue(int i) {
        List<String> options = getInputValues(currentMessage);
        // Only the single slider shows one option here; the range case is written by
        // RangeSliderListener. i is expected to lie between 0 and the option count minus one, the
        // range bind gives the single slider.
        if (!options.isEmpty() && valueType == Message.f_2.WidgetSlider) {
            selectedValueView.setText(options.get(i));
        }
    }
}
