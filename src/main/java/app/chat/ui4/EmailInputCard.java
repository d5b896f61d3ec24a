/*
 * Renders a chat message that asks for an email address: its text, an optional tappable card image
 * and, for an open last message, an input row with a submit control. The typed text is kept as a
 * draft under the key "value" in the shared renderer's inputValues. This holder's own text watcher
 * writes that draft, and bind and EmailSubmitListener read it. bind restores the draft or the
 * card's preset value and then validates the field; any edit hides the error again.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;
import app.chat.messages.MessageTextRenderer;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import styling.ColorUtil;
import app.util.DelayedAction;
import common.ThemeHelper;
import app.chat.image.ImageLoader;

import java.util.Hashtable;
import java.util.List;

public final class EmailInputCard extends MessageViewHolder implements TextWatcher {
    public final ChatFragment chatSession;
    /**
     * Holds the draft outside the view, so bind can restore typed text into a rebound field.
     */
    public final MessageTextRenderer inputState;
    public final ImageView cardImage;
    public final EditText inputField;
    public final LinearLayout inputLayout;
    public final RelativeLayout submitLayout;
    public final TextView errorView;
    public final TextView timeView;

    public EmailInputCard(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ChatFragment chatFragment, MessageTextRenderer messageTextRenderer, ChatFragment chatFragment2) {
        super(constraintLayout, chatFragment2);
        this.parentLayout = constraintLayout2;
        chatSession = chatFragment;
        inputState = messageTextRenderer;
        View findViewById = constraintLayout.findViewById(2131363529);
        cardImage = (ImageView) findViewById;
        View findViewById2 = constraintLayout.findViewById(2131363554);
        EditText editText = (EditText) findViewById2;
        inputField = editText;
        editText.setBackground(ColorUtil.createRoundedDrawable(ColorUtil.getAttrColor(2130970233, inputField.getContext()), ThemeHelper.dpToPx(4.0F), 0, 0));
        editText.setTypeface(ThemeHelper.getTypefaces().regular);
        // Because the holder registers itself, every edit rewrites the draft and hides the error
        // view, including the setText calls in bind.
        editText.addTextChangedListener(this);
        View findViewById3 = constraintLayout.findViewById(2131363555);
        inputLayout = (LinearLayout) findViewById3;
        View findViewById4 = constraintLayout.findViewById(2131363552);
        submitLayout = (RelativeLayout) findViewById4;
        View findViewById5 = constraintLayout.findViewById(2131363541);
        TextView textView = (TextView) findViewById5;
        errorView = textView;
        textView.setTypeface(ThemeHelper.getTypefaces().regular);
        View findViewById6 = constraintLayout.findViewById(2131363761);
        TextView textView2 = (TextView) findViewById6;
        timeView = textView2;
        textView2.setTypeface(ThemeHelper.getTypefaces().regular);
    }

    @Override
    public final void bind(SalesIQChat lanlaNixChat, Message message) {
        super.bind(lanlaNixChat, message);
        MessageTextRenderer.setMessageText(getMessageTextView(), message.getContent(), message, isLeftAligned(), !message.isLastMessage());
        // z is true when there is no meta, no display card or the helper returns null. The image
        // is then hidden, and z is reused below for the time view.
        boolean z = message.getMeta() == null || message.getMeta().getDisplayCard() == null || com.soldebex.pdftronflutter.helpers.a_2.f(message) == null;
        if (z) {
            cardImage.setVisibility(View.GONE);
        } else {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(cardImage, message.getMeta().getDisplayCard().getImage(), 10.0f);
        }
        cardImage.setOnClickListener(new androidx.mediarouter.app.x_2(13, this, message));
        // The input row shows only for the last message of a non-null chat with status 2, 5 or 6
        // whose meta carries an input card.
        if (message.isLastMessage() && lanlaNixChat != null && (lanlaNixChat.getStatus() == 2 || lanlaNixChat.getStatus() == 6 || lanlaNixChat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputLayout.setVisibility(View.VISIBLE);
            inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
            Hashtable hashtable = inputState.inputValues;
            String str = hashtable != null ? (String) hashtable.get("value") : null;
            // A non-empty draft wins over the card's preset value; an empty draft counts as
            // absent.
            if (str == null || str.length() <= 0) {
                if (message.getMeta().getInputCard().getValue() != null) {
                    Hashtable<String, String> hashtable2 = new Hashtable<>();
                    hashtable2.put("value", message.getMeta().getInputCard().getValue());
                    // Seeds the draft with the preset; the setText below then replaces it through
                    // onTextChanged with an equal table.
                    inputState.inputValues = hashtable2;
                    inputField.setText(message.getMeta().getInputCard().getValue());
                    EditText editText = inputField;
                    editText.setSelection(editText.getText().toString().length());
                } else {
                    inputField.setText(null);
                }
            } else {
                inputField.setText(str);
                EditText editText2 = inputField;
                editText2.setSelection(editText2.getText().toString().length());
            }
            inputField.post(new DelayedAction(this, 4));
            String trim = inputField.getText().toString().trim();
            showError(trim.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(trim).matches(), message.getMeta());
            MessageViewHolder.styleEditText(inputField);
            applyRoundedBackground(submitLayout, ThemeHelper.dpToPx(3.0F), 2130968944);
            submitLayout.setOnClickListener(new EmailSubmitListener(this, message));
            z = false;
        } else {
            inputLayout.setVisibility(View.GONE);
        }
        // The flag passed here is true only when both the input row and the card image are hidden.
        bindTimeView(message, z, timeView);
    }

    /**
     * When z is true the error view is shown with the input card's first error text, or with a
     * fixed string resource when that list is null or empty. If the meta has no input card, the
     * view keeps whatever text it already holds. When z is false the view is hidden.
     */
    public final void showError(boolean z, Message.Meta meta) {
        if (z) {
            errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> error = meta.getInputCard().getError();
                if (error == null || error.size() <= 0) {
                    errorView.setText(2131952664);
                } else {
                    errorView.setText(String.valueOf(error.get(0)));
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides the error; it returns only through another call to showError.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each keystroke replaces the draft with a new single-entry table rather than changing the
        // old one.
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("value", charSequence.toString());
        inputState.inputValues = hashtable;
    }
}
