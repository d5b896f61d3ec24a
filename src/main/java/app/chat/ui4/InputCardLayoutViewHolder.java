/*
 * Binds a chat message that can carry a display image and an input card, and keeps the text typed
 * into the card's field in shared renderer state. The constructor finds and themes the views once.
 * bind renders the text, shows the image when the meta has a display card, and shows the input row
 * only for the last message of a chat in status 2, 5 or 6 whose meta has an input card. Each
 * keystroke stores the text in state.inputValues under "value", so a rebind restores it and
 * InputCardSendListener can read the field and clear the state after a send.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui2.DispatchingClickListener;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import styling.ColorUtil;
import app.chat.image.ImageLoader;
import common.ThemeHelper;

import java.util.Hashtable;

public final class InputCardLayoutViewHolder extends MessageViewHolder implements TextWatcher {
    public final ChatFragment presenter;
    /**
     * Holds the draft in its inputValues table; the same object is read here in bind and cleared
     * by InputCardSendListener, so the draft outlives any single bind.
     */
    public final MessageTextRenderer state;
    public final ConstraintLayout container;
    public final ImageView displayImage;
    public final LinearLayout inputContent;
    public final EditText inputField;
    public final LinearLayout layout;
    public final RelativeLayout sendBtn;
    public final ImageView iconView;
    public final TextView errorView;
    public final TextView time;

    /**
     * The container argument is the row root passed to the superclass; every view below is looked
     * up inside it, including a nested ConstraintLayout that becomes this.container and is tinted
     * in bind.
     */
    public InputCardLayoutViewHolder(ConstraintLayout container, ConstraintLayout layout, ChatFragment presenter, MessageTextRenderer state, ChatFragment listener) {
        super(container, listener);
        this.parentLayout = layout;
        this.presenter = presenter;
        this.state = state;
        this.container = (ConstraintLayout) container.findViewById(2131363600);
        this.displayImage = (ImageView) container.findViewById(2131363529);
        this.layout = (LinearLayout) container.findViewById(2131363545);
        this.inputField = (EditText) container.findViewById(2131363544);
        // Gives the field a rounded background in a theme attribute color with a 4 dp corner
        // radius, then registers this holder as its TextWatcher so edits reach onTextChanged and
        // afterTextChanged.
        this.inputField.setBackground(ColorUtil.createRoundedDrawable(ColorUtil.getAttrColor(2130970233, this.inputField.getContext()), ThemeHelper.dpToPx(4.0f), 0, 0));
        this.inputField.setTypeface(ThemeHelper.getTypefaces().regular);
        inputField.addTextChangedListener(this);
        this.inputContent = (LinearLayout) container.findViewById(2131363514);
        // SRC_ATOP recolors the existing background drawable with the same attribute color while
        // keeping its shape.
        this.inputContent.getBackground().setColorFilter(ColorUtil.getAttrColor(2130970233, this.inputContent.getContext()), PorterDuff.Mode.SRC_ATOP);
        TextView submitButton = (TextView) container.findViewById(2131363516);
        submitButton.setTextColor(ColorUtil.getAttrColor(2130968944, this.inputContent.getContext()));
        submitButton.setTypeface(ThemeHelper.getTypefaces().bold);
        this.sendBtn = (RelativeLayout) container.findViewById(2131363547);
        this.iconView = (ImageView) container.findViewById(2131363546);
        this.iconView.setColorFilter(ColorUtil.getAttrColor(2130970371, this.iconView.getContext()), PorterDuff.Mode.SRC_ATOP);
        this.errorView = (TextView) container.findViewById(2131363541);
        this.errorView.setTypeface(ThemeHelper.getTypefaces().regular);
        this.time = (TextView) container.findViewById(2131363759);
        this.time.setTypeface(ThemeHelper.getTypefaces().regular);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any edit hides the error that InputCardSendListener shows for an empty send, so the
        // message goes away as soon as the user starts typing.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Replaces the whole table on every change instead of editing it, so readers always get
        // the full current text; typing "a" then "b" leaves {"value"="ab"}.
        Hashtable hashtable1 = new Hashtable();
        hashtable1.put("value", s.toString());
        state.inputValues = hashtable1;
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        setBackgroundTint(container, 2130970350);
        MessageTextRenderer.setMessageText(this.getMessageTextView(), message.getContent(), message, this.isLeftAligned(), !message.isLastMessage());
        Message.Meta meta = message.getMeta();
        boolean show_time = true;
        // The time is shown only when neither the image nor the input card is shown.
        boolean time_visible = false;
        if (meta != null && message.getMeta().getDisplayCard() != null && com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
            displayImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(displayImage, message.getMeta().getDisplayCard().getImage(), 10.0f);
            show_time = false;
        } else {
            displayImage.setVisibility(View.GONE);
        }
        displayImage.setOnClickListener(new androidx.mediarouter.app.x_2(9, this, message));
        // Hides the input row unless all of these hold; for example the last message, a chat in
        // status 2 and a meta with an input card shows it, while the same message in a chat in
        // status 3 hides it.
        if (!message.isLastMessage() || chat == null || !(chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) || message.getMeta() == null || message.getMeta().getInputCard() == null) {
            layout.setVisibility(View.GONE);
            inputContent.setVisibility(View.GONE);
            // The time shows only when both the image and the input row are hidden, because
            // show_time was already set to false if the image was shown.
            time_visible = show_time;
        } else {
            layout.setVisibility(View.VISIBLE);
            inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
            inputContent.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            Hashtable hashtable = state.inputValues;
            String value = hashtable != null ? (String) hashtable.get("value") : null;
            if (value != null && value.length() > 0) {
                // setText also notifies this holder as a TextWatcher, so the restored text is
                // written back to state; the cursor is then moved to the end of the text.
                inputField.setText(value);
                inputField.setSelection(inputField.getText().toString().length());
            } else {
                inputField.setText(null);
            }
            // The send button gets a DispatchingClickListener with code 8, while the surrounding
            // input container gets the listener that validates and sends the text.
            sendBtn.setOnClickListener(new DispatchingClickListener(this, 8));
            inputContent.setOnClickListener(new InputCardSendListener(this));
            styleEditText(inputField);
        }
        bindTimeView(message, time_visible, time);
    }
}
