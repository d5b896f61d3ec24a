/*
 * Toggles one option value in a selection list shared with an InputCardViewHolder2. A tap adds the
 * value if absent and removes it if present, matched through equals, and an emptied list also
 * clears the holder's preselectedValue.
 */
package app.chat.ui4;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

public final class ValueToggleClickListener implements View.OnClickListener {
    public final ArrayList selectedValues;
    public final InputCardViewHolder2 adapter;
    public final Message.RespondedMessage.Value value;

    public ValueToggleClickListener(final InputCardViewHolder2 adapter, final ArrayList selectedValues, final Message.RespondedMessage.Value value) {
        this.adapter = adapter;
        this.selectedValues = selectedValues;
        this.value = value;
    }

    @Override
    public void onClick(final View view) {
        // Notifying before the change still works because the redraw it schedules runs later and
        // reads the updated list.
        adapter.optionsAdapter.notifyDataSetChanged();
        if (!selectedValues.contains(value)) {
            selectedValues.add(value);
        } else {
            selectedValues.remove(value);
        }
        if (selectedValues.isEmpty()) {
            adapter.preselectedValue = null;
        }
    }
}
