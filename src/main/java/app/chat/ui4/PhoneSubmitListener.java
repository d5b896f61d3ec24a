/*
 * Handles taps on a phone card's submit control. It sends the draft's code and number as one
 * telephone widget message when they validate, and otherwise shows the card's error.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.regex.Pattern;

public final class PhoneSubmitListener implements View.OnClickListener {
    public final PhoneInputCard owner;
    public final Message message;

    public PhoneSubmitListener(PhoneInputCard owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        PhoneInputCard card = owner;
        Message message = this.message;
        Hashtable<String, String> inputValues = card.inputState.inputValues;
        if (inputValues != null) {
            str2 = inputValues.get("value");
            str = inputValues.get("ccode");
        } else {
            str = null;
            str2 = null;
        }
        // The code must be present and the number non-blank. The pattern tests code and number
        // joined without a space, so "+91" and "9876543210" test "+919876543210", which the prefix
        // group and 3-3-4 digit groups accept.
        if (str2 != null && str2.trim().length() > 0 && str != null && Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))").matcher(str.trim() + str2.trim()).matches()) {
            String str3 = str.trim() + " " + str2.trim();
            // The sent text keeps a space, as in "+91 9876543210", and the draft is cleared only
            // when the send succeeds.
            if (((ChatFragment) card.chatSession).sendMessage(str3, Message.f_2.WidgetInputTelephone, str3, null)) {
                card.inputState.inputValues = null;
                return;
            }
            return;
        }
        card.showError(true, message.getMeta());
    }
}
