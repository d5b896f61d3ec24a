/*
 * Click handler for InputCardViewHolder4's submit area. It checks the draft saved in holder.state
 * rather than the field itself, trims it, and sends the trimmed text. When the trimmed text is
 * empty it shows the input card's first error message, or a default string resource when the card
 * lists none.
 */
package app.chat.ui4;

import app.chat.ui.ChatFragment;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.List;

public final class InputCardSubmitListener implements View.OnClickListener {
    public final InputCardViewHolder4 holder;
    public final Message message;

    public InputCardSubmitListener(InputCardViewHolder4 holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        InputCardViewHolder4 holder = this.holder;
        Hashtable hashtable = holder.state.inputValues;
        String value = hashtable != null ? (String) hashtable.get("value") : null;
        // Whitespace-only input counts as empty: "  " trims to "" and takes the error branch.
        if (value == null || value.trim().length() <= 0) {
            holder.errorView.setVisibility(0);
            Message message = this.message;
            // The meta and input card are dereferenced without checks; this listener is attached
            // only in the bind branch that has already checked both for null.
            List<String> error = message.getMeta().getInputCard().getError();
            if (error == null || error.size() <= 0) {
                holder.errorView.setText(2131952621);
            } else {
                holder.errorView.setText(String.valueOf(error.get(0)));
            }
        } else {
            holder.presenter.sendMessage(value.trim(), Message.f_2.WidgetInputName, value.trim(), null);
            // The draft is cleared whatever sendMessage returns.
            holder.state.inputValues = null;
        }
    }
}
