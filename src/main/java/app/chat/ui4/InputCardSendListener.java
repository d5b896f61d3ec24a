/*
 * Click handler that sends the text in the layout holder's input field. Non-empty text goes to the
 * presenter's sendMessage as a WidgetInputName message, and the saved draft is cleared only when
 * that call returns true. An empty field shows the error view with a fixed string resource.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;

import android.view.View;
import android.widget.EditText;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class InputCardSendListener implements View.OnClickListener {
    public final InputCardLayoutViewHolder layoutHolder;

    public InputCardSendListener(InputCardLayoutViewHolder layoutHolder) {
        this.layoutHolder = layoutHolder;
    }

    @Override
    public final void onClick(View v) {
        InputCardLayoutViewHolder layoutHolder = this.layoutHolder;
        EditText editText = layoutHolder.inputField;
        // The length check counts whitespace, so a field holding "  " is sent as is.
        if (editText != null && editText.getText() != null && layoutHolder.inputField.getText().length() > 0) {
            ChatFragment resourceCallback = layoutHolder.presenter;
            String name = "********";
            Message.f_2 messageType = Message.f_2.WidgetInputName;
            String info = layoutHolder.inputField.getText().toString();
            // If sendMessage returns false the draft stays in state, so the next bind puts it back
            // in the field.
            if (resourceCallback.sendMessage(name, messageType, info,
                    null)) {
                layoutHolder.state.inputValues = null;
            }
        } else {
            layoutHolder.errorView.setVisibility(0);
            layoutHolder.errorView.setText(2131952662);
        }
    }
}
