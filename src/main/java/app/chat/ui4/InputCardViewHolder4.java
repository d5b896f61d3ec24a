/*
 * Binds a message with an optional display image and an input card with a submit area, keeping the
 * typed text in shared renderer state. Its view fields are public and not final, and bind and the
 * watcher callbacks use them directly, so they must be set before the first bind. bind follows the
 * same visibility rules as InputCardLayoutViewHolder, but when no draft is saved it falls back to
 * the input card's own value and seeds state with it. Each bind attaches a new
 * InputCardSubmitListener for the current message, which reads the draft from state and sends it.
 */
package app.chat.ui4;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.messages.MessageTextRenderer;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.ui.ChatFragment;
import imaging.ImageLoader;
import common.ThemeHelper;

import java.util.Hashtable;

public final class InputCardViewHolder4 extends MessageViewHolder implements TextWatcher {
    public ChatFragment presenter;
    /**
     * Shared draft holder; onTextChanged writes inputValues, bind reads or seeds it, and
     * InputCardSubmitListener reads and clears it.
     */
    public MessageTextRenderer state;
    public ImageView displayImage;
    public EditText inputField;
    public LinearLayout inputContainer;
    public RelativeLayout submitLayout;
    public TextView errorView;
    public TextView timeView;

    public InputCardViewHolder4(View itemView, ChatFragment listener) { super(itemView, listener); }

    @Override
    public final void bind(SalesIQChat chat, Message message) {

            // These locals are read from the fields once, before super.bind runs; the rest of the
            // method uses the locals.
            View submitLayout = this.submitLayout;
            MessageTextRenderer state = this.state;
            View inputContainer = this.inputContainer;
            ImageView displayImage = this.displayImage;
            EditText inputField = this.inputField;
                super.bind(chat, message);
                boolean show_time = true;
                MessageTextRenderer.setMessageText(
                        this.getMessageTextView(),
                        message.getContent(),
                        message,
                        this.isLeftAligned(),
                        !message.isLastMessage()
                );
                    // The time is shown only when neither the image nor the input card is shown.
                    boolean time_visible = false;
                    Message.Meta meta = message.getMeta();
                    if (meta != null && message.getMeta().getDisplayCard() != null && com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
                        displayImage.setVisibility(0);
                        ImageLoader.loadRoundedImage(displayImage,
                                message.getMeta().getDisplayCard().getImage(), 10.0F);
                        show_time = false;
                    } else {
                        displayImage.setVisibility(8);
                    }
                    displayImage.setOnClickListener(new androidx.mediarouter.app.x_2(8, this, message));
                    // Shows the input only for the last message of a chat in status 2, 6 or 5
                    // whose meta has an input card; the submit listener relies on this check for
                    // its own unchecked meta access.
                    if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
                        inputContainer.setVisibility(0);
                        inputField.setHint(message.getMeta().getInputCard().getPlaceholder());
                        errorView.setVisibility(8);
                        Hashtable hashtable = state.inputValues;
                        String value = hashtable != null ? (String) hashtable.get("value") : null;
                        if (value != null && value.length() > 0) {
                            inputField.setText(value);
                            inputField.setSelection(inputField.getText().toString().length());
                        } else if (message.getMeta().getInputCard().getValue() != null) {
                            Hashtable hashtable1 = new Hashtable();
                            hashtable1.put("value", message.getMeta().getInputCard().getValue());
                            state.inputValues = hashtable1;
                            inputField.setText(message.getMeta().getInputCard().getValue());
                            inputField.setSelection(inputField.getText().toString().length());
                        } else {
                            inputField.setText(null);
                        }
                        MessageViewHolder.styleEditText(inputField);
                        // The submit area gets a rounded background with a 3 dp radius in a theme
                        // attribute color, and is set again on every bind.
                        applyRoundedBackground(submitLayout, ThemeHelper.dpToPx(3.0F), 2130968944);
                        submitLayout.setOnClickListener(new InputCardSubmitListener(this, message));
                    } else {
                        inputContainer.setVisibility(8);
                        // As in the layout holder, the time shows only when the input and the
                        // image are both hidden; a shown image has already set show_time to false.
                        time_visible = show_time;
                    }
                    bindTimeView(message, time_visible, timeView);
                }

    @Override
    public final void afterTextChanged(Editable s) { errorView.setVisibility(View.GONE); }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change stores a fresh one-entry table, so after typing "hi" state holds
        // {"value"="hi"} for bind and the submit listener.
        Hashtable hashtable1 = new Hashtable();
        hashtable1.put("value", s.toString());
        state.inputValues = hashtable1;
    }
}
