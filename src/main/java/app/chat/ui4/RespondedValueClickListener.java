/*
 * Handles a tap on one response value and updates the selection shared through the adapter's
 * owner. Multi-select toggles the value within maxSelection. Single-select makes the value the
 * only choice or clears it, then redraws the list. The result always goes to the adapter's
 * selection listener. Unlike RespondedOptionClickListener, the preselection is dropped only when
 * the tapped entry is deselected and the preselected value's value matches this label, ignoring
 * case.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class RespondedValueClickListener implements View.OnClickListener {

    public final ResponseOptionAdapter adapter;
    public final Message.RespondedMessage.Value value;
    public final CheckableOptionViewHolder holder;
    public final String label;

    public RespondedValueClickListener(ResponseOptionAdapter adapter, Message.RespondedMessage.Value value, CheckableOptionViewHolder holder, String label) {
        this.adapter = adapter;
        this.value = value;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        InputCardViewHolder2 viewHolder = this.adapter.owner;
        final String label = this.label;
        final Message.RespondedMessage.Value value = this.value;
        if (viewHolder.isMultiSelect) {
            if (!viewHolder.selectedValues.contains(value)) {
                // A maxSelection of 0 means no limit
                if (viewHolder.maxSelection == 0 || viewHolder.selectedValues.size() != viewHolder.maxSelection) {
                    this.holder.checkBox.setChecked(true);
                    viewHolder.selectedValues.add(value);
                } else {
                    // At the limit the box is also explicitly unchecked, so it shows no selection
                    // that was not recorded in selectedValues.
                    Toast.makeText(this.holder.container.getContext(), 2131952679, Toast.LENGTH_SHORT).show();
                    this.holder.checkBox.setChecked(false);
                }
            } else {
                this.holder.checkBox.setChecked(false);
                viewHolder.selectedValues.remove(value);
                if (viewHolder.preselectedValue != null && viewHolder.preselectedValue.getValue() != null && viewHolder.preselectedValue.getValue().equalsIgnoreCase(label)) {
                    viewHolder.preselectedValue = null;
                }
            }
        } else {
            if (!viewHolder.selectedValues.contains(value)) {
                // Clearing before adding keeps at most one value selected in single-select mode.
                viewHolder.selectedValues.clear();
                viewHolder.selectedValues.add(value);
                this.holder.checkBox.setChecked(true);
            } else {
                viewHolder.selectedValues.clear();
                this.holder.checkBox.setChecked(false);
                // Only deselecting can drop the preselection here; selecting a different value
                // leaves it set.
                if (viewHolder.preselectedValue != null && viewHolder.preselectedValue.getValue() != null && viewHolder.preselectedValue.getValue().equalsIgnoreCase(label)) {
                    viewHolder.preselectedValue = null;
                }
            }
            // Every row is redrawn so the box of a previously chosen value is cleared.
            viewHolder.optionsAdapter.notifyDataSetChanged();
        }
        com.facebook.login.f_2 selectionListener = this.adapter.selectionListener;
        // The listener always receives the owner's full current selection, which is empty after a
        // single-select deselect.
        selectionListener.a(viewHolder.selectedValues, selectionListener);
    }
}
