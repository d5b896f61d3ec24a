/*
 * Handles a tap on one response option and updates the selection held by the adapter's owner, an
 * InputCardViewHolder2. In multi-select mode it toggles this option and refuses, with a toast, to
 * add one past maxSelection. In single-select mode it makes this option the only selection or
 * clears it, then redraws the option list. Either way it then passes the owner's selected values
 * to the adapter's selection listener.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.Toast;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class RespondedOptionClickListener implements View.OnClickListener {

    public final ResponseOptionAdapter adapter;
    public final Message.RespondedMessage.Value value;
    public final CheckableOptionViewHolder holder;
    public final String label;

    public RespondedOptionClickListener(ResponseOptionAdapter adapter, Message.RespondedMessage.Value value, CheckableOptionViewHolder holder,  String label) {
        this.adapter = adapter;
        this.value = value;
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        final ResponseOptionAdapter adapter = this.adapter;
        InputCardViewHolder2 viewHolder = adapter.owner;
        final Message.RespondedMessage.Value value = this.value;
        // When isMultiSelect is true, options toggle independently up to maxSelection; otherwise
        // one option replaces the rest.
        if (viewHolder.isMultiSelect) {
            if (!viewHolder.selectedValues.contains(value)) {
                // A maxSelection of 0 means no limit
                if (viewHolder.maxSelection == 0  || viewHolder.selectedValues.size() != viewHolder.maxSelection) {
                    holder.checkBox.setChecked(true);
                    viewHolder.selectedValues.add(value);
                } else {
                    Toast.makeText(holder.container.getContext(), 2131952679, Toast.LENGTH_SHORT).show();
                }
            } else {
                holder.checkBox.setChecked(false);
                viewHolder.selectedValues.remove(value);
                // Deselecting the option whose label matches the preselected value's label,
                // ignoring case, also drops that preselection.
                if(viewHolder.preselectedValue != null && viewHolder.preselectedValue.getLabel() != null && viewHolder.preselectedValue.getLabel().equalsIgnoreCase(this.label)) {
                    viewHolder.preselectedValue = null;
                }
            }
        } else {
            // Every single-select tap drops the preselection first, whether it selects or
            // deselects.
            viewHolder.preselectedValue = null;
            if (!viewHolder.selectedValues.contains(value)) {
                // Clearing before adding keeps at most one value selected.
                viewHolder.selectedValues.clear();
                viewHolder.selectedValues.add(value);
                holder.checkBox.setChecked(true);
            } else {
                viewHolder.selectedValues.clear();
                holder.checkBox.setChecked(false);
            }
            // Only this row's box was changed, so every row is redrawn to clear the box of the
            // option that was replaced.
            viewHolder.optionsAdapter.notifyDataSetChanged();
        }
        com.facebook.login.f_2 selectionListener = adapter.selectionListener;
        selectionListener.a(adapter.owner.selectedValues, selectionListener);
    }
}
