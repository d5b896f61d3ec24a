/*
 * Handles taps on an email card's submit control. It reads the draft from the card's shared
 * inputValues, then either sends the trimmed address as an email widget message or shows the
 * card's error.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;

import android.util.Patterns;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;

public final class EmailSubmitListener implements View.OnClickListener {
    public final EmailInputCard owner;
    public final Message message;

    public EmailSubmitListener(EmailInputCard owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        EmailInputCard card = owner;
        Message message = this.message;
        Hashtable<String, String> inputValues = card.inputState.inputValues;
        String value = inputValues != null ? inputValues.get("value") : null;

        // Emptiness and the pattern are both judged on the trimmed value. A missing, blank or
        // non-matching value shows the error.
        if (value != null && value.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) {
            // The draft is cleared only when sendMessage reports success; on false it stays, so a
            // rebind still restores the typed address.
            if (((ChatFragment) card.chatSession).sendMessage(value.trim(), Message.f_2.WidgetInputEmail, value.trim(), null)) {
                card.inputState.inputValues = null;
            }
        } else {
            card.showError(true, message.getMeta());
        }
    }
}
