/*
 * Handles the submit tap of a dropdown dialog owned by an InputCardViewHolder2. With nothing
 * picked, it reports the minimum through the holder's error method. With fewer picks than
 * minSelection, it shows a toast. Otherwise it sends the picked labels and their JSON through the
 * holder's result callback, and it closes the dialog only if that send succeeds.
 */
package app.chat.ui4;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.ui.ChatFragment;
import androidx.appcompat.app.AlertDialog;
import config.AppConfig;
import app.chat.ui.ChatFragment;

public final class DropdownSubmitClickListener implements View.OnClickListener {
    public final InputCardViewHolder2 adapter;
    public final AlertDialog dialog;

    public DropdownSubmitClickListener(final InputCardViewHolder2 adapter, final AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.selectedValues.size() > 0) {
            // Example: minSelection 3 with two picks shows a toast naming 3 and leaves the dialog
            // open.
            if (adapter.selectedValues.size() < adapter.minSelection) {
                Toast.makeText(adapter.itemView.getContext(), adapter.itemView.getContext().getString(R.string.siq_options_select_min_required, adapter.minSelection), Toast.LENGTH_SHORT).show();
                return;
            }
            ChatFragment resultCallback = adapter.resultCallback;
            // The visible text joins labels with a comma and space, such as Red, Blue, while the
            // full selected values go as JSON. A send that returns false keeps both the dialog and
            // the selection.
            if (((ChatFragment) resultCallback).sendMessage(TextUtils.join(", ", Message.RespondedMessage.Value.getLabels(adapter.selectedValues)), Message.f_2.WidgetInputDropdown, AppConfig.serializer.toJson(adapter.selectedValues), null)) {
                dialog.dismiss();
                adapter.selectedValues.clear();
            }
        } else {
            // An empty selection goes to the holder's own error method instead of the toast.
            adapter.showMinSelectionError(adapter.minSelection);
        }
    }
}
