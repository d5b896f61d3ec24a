/*
 * Binds a bot message that may carry a display-card image and an input card of selectable options,
 * and holds the selection state an option list needs. bind renders the text and shows the image
 * when the message has a display card. It shows the input row only on the chat's last message
 * while the chat status is 2, 5 or 6. In that case it reads the options, any preselected value,
 * the multi-select flag and the selection limits into fields. ResponseOptionAdapter checks its
 * rows against selectedValues here, and filterOptions narrows an option array by search text.
 */
package app.chat.ui4;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ChatFragment;
import app.chat.ui.ClickHandler;
import app.chat.image.ImageLoader;
import styling.ColorUtil;
import common.ThemeHelper;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputCardViewHolder2 extends MessageViewHolder {
    /**
     * The list is final, so the adapter and this holder always share one list of picked values
     * across binds.
     */
    public final ArrayList<Message.RespondedMessage.Value> selectedValues = new ArrayList<>();
    public final ImageView cardImage;
    public final TextView placeholderText;
    public final LinearLayout inputLayout;
    public final RelativeLayout submitLayout;
    public final ChatFragment resultCallback;
    public final TextView timeText;
    public final ChatFragment actionCallback;
    /**
     * Starts as an empty array and becomes null when a bound input card has no options.
     */
    public com.google.gson.JsonArray options = new com.google.gson.JsonArray();


    /**
     * Starts null, and nothing in this class assigns it.
     */
    public ResponseOptionAdapter optionsAdapter = null;
    /**
     * These defaults (multi-select, limits of 0) hold until bind shows an input card.
     */
    public boolean isMultiSelect = true;
    public int maxSelection = 0;
    public int minSelection = 0;
    public Message.RespondedMessage.Value preselectedValue = null;
    public String selectLabel;

    /**
     * Each view is looked up once here and styled, so bind only fills in content. parentLayout is
     * an inherited field.
     */
    public InputCardViewHolder2(ConstraintLayout v, ConstraintLayout parentLayout, ChatFragment resultCallback, ChatFragment actionCallback) {
        super(v);
        this.parentLayout = parentLayout;
        this.actionCallback = actionCallback;
        this.resultCallback = resultCallback;
        cardImage = (ImageView) v.findViewById(2131363529);
        placeholderText = (TextView) v.findViewById(2131363524);
        placeholderText.setBackground(ColorUtil.createRoundedDrawable(ColorUtil.getAttrColor(2130970233, placeholderText.getContext()), ThemeHelper.dpToPx(4.0F), 0, 0));

        placeholderText.setTypeface(ThemeHelper.getTypefaces().regular);
        inputLayout = (LinearLayout) v.findViewById(2131363525);
        submitLayout = (RelativeLayout) v.findViewById(2131363523);
        ImageView submitButton = (ImageView) v.findViewById(2131363522);
        submitButton.setColorFilter(ColorUtil.getAttrColor(2130970429, submitButton.getContext()), PorterDuff.Mode.SRC_ATOP);
        timeText = (TextView) v.findViewById(2131363699);
        timeText.setTypeface(ThemeHelper.getTypefaces().regular);
    }

    /**
     * Keeps JSON objects whose non-null "label" contains the search text, ignoring case, in source
     * order. For example, "ye" keeps "Yes" and drops "No". Empty text keeps every labelled object,
     * and entries that are not objects are skipped. A null searchText throws when toString is
     * called.
     */
    public static com.google.gson.JsonArray filterOptions(CharSequence searchText, com.google.gson.JsonArray optionJSONSource) {
        com.google.gson.JsonArray results = new com.google.gson.JsonArray();
        for (int i = 0; i < optionJSONSource.size(); i++) {
            com.google.gson.JsonElement optionJSON = optionJSONSource.get(i);
            if (optionJSON instanceof com.google.gson.JsonObject) {
                com.google.gson.JsonObject option = optionJSON.getAsJsonObject();
                if (option.get("label") != null && !option.get("label").isJsonNull()) {
                    // Pattern.quote makes characters such as "." or "(" in the search text match
                    // literally.
                    Pattern searchPattern = Pattern.compile(Pattern.quote(searchText.toString()), Pattern.CASE_INSENSITIVE);
                    Matcher matcher = searchPattern.matcher(option.get("label").getAsString());
                    if (matcher.find()) {
                        results.add(option);
                    }
                }
            }
        }
        return results;
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessageTextRenderer.render(getMessageTextView(), message.getContent(), message, true, !message.isLastMessage());
        boolean showTime = false;
        boolean hasNoDisplayCard;
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || com.soldebex.pdftronflutter.helpers.a_2.f(message) == null) {
            cardImage.setVisibility(View.GONE);
            hasNoDisplayCard = true;
        } else {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(cardImage, message.getMeta().getDisplayCard().getImage(), 10.0F);
            hasNoDisplayCard = false;
        }
        // The click listener is attached even when the image is hidden.
        cardImage.setOnClickListener(new androidx.mediarouter.app.x_2(4, this, message));
        // The input row needs every one of these: last message, an input card in the meta, a
        // non-null chat and a status of 2, 5 or 6. Failing any one of them hides it.
        if (message.isLastMessage() && message.getMeta() != null && message.getMeta().getInputCard() != null &&
                chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            inputLayout.setVisibility(View.VISIBLE);
            String placeholder = message.getMeta().getInputCard().getPlaceholder();
            placeholderText.setText(placeholder);
            options = message.getMeta().getInputCard().getOptions() != null ? message.getMeta().getInputCard().getOptions().getAsJsonArray() : null;
            preselectedValue = null;
            if (options != null) {
                for (int i = 0; i < options.size(); i++) {
                    com.google.gson.JsonElement optionJSON = options.get(i);
                    if (optionJSON instanceof com.google.gson.JsonObject) {
                        com.google.gson.JsonObject option = optionJSON.getAsJsonObject();
                        // When several options are marked selected, each overwrites the last, so
                        // the final one wins. "value" must exist, or getAsString is called on
                        // null.
                        if (option.has("selected") && Boolean.TRUE.equals(option.get("selected").getAsBoolean())) {
                            com.google.gson.JsonElement label = option.get("label");
                            preselectedValue = new Message.RespondedMessage.Value(option.get("value").getAsString(), label != null && !label.isJsonNull() ? label.getAsString() : null);
                        }
                    }
                }
            }

            // Multi-select is on only when isMultiple() is exactly TRUE; null or FALSE gives
            // single selection.
            isMultiSelect = !(message.getMeta().getInputCard().isMultiple() == null ||
                    !Boolean.TRUE.equals(message.getMeta().getInputCard().isMultiple()));
            maxSelection = message.getMeta().getInputCard().getMaximumSelection();
            minSelection = message.getMeta().getInputCard().getMinimumSelection();
            selectLabel = message.getMeta().getInputCard().getSelectLabel();
            // The input row and the submit button share one handler, built with this holder and
            // the preselected value.
            ClickHandler clickListener = new ClickHandler(15, this, preselectedValue);
            inputLayout.setOnClickListener(clickListener);
            submitLayout.setOnClickListener(clickListener);
        } else {
            inputLayout.setVisibility(View.GONE);
            // The time is shown only when neither the input row nor the card image is visible.
            showTime = hasNoDisplayCard;
        }

        bindFooter(message, showTime, timeText);
    }

    /** Tells the visitor how many options must be chosen at least. */
    public final void showMinSelectionError(int minimum) {
        // Shows a short toast with the minimum substituted into the string resource.
        android.widget.Toast.makeText(itemView.getContext(), itemView.getContext().getString(com.zoho.livechat.android.R.string.siq_options_select_min_required, minimum), android.widget.Toast.LENGTH_SHORT).show();
    }
}
