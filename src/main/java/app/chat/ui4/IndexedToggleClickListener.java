/*
 * Looks up the value at a fixed index in the selection list it was given, adds it if absent or
 * removes it if present, then hands the list to the callback. The list is shared with the owning
 * InputCardViewHolder2, whose preselectedValue is cleared once the list is empty.
 */
package app.chat.ui4;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

public final class IndexedToggleClickListener implements View.OnClickListener  {
    public final ArrayList selectedValues;
    public final int index;
    public final InputCardViewHolder2 adapter;
    public final Selectable callback;

    public IndexedToggleClickListener(final InputCardViewHolder2 adapter, final ArrayList selectedValues, final int index, final Selectable callback) {
        this.adapter = adapter;
        this.selectedValues = selectedValues;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onClick(final View view) {
        // The notify call comes before the change, but the redraw it schedules runs later and so
        // reads the updated list.
        adapter.optionsAdapter.notifyDataSetChanged();
        // The list is raw, so its element is cast to Value; any other element type throws
        // ClassCastException here.
        Message.RespondedMessage.Value optionItem = (Message.RespondedMessage.Value) selectedValues.get(index);
        if (!selectedValues.contains(optionItem)) {
            selectedValues.add(optionItem);
        } else {
            selectedValues.remove(optionItem);
        }
        if (selectedValues.isEmpty()) {
            adapter.preselectedValue = null;
        }
        ((com.facebook.login.f_2) callback).a(selectedValues, callback);
    }
}
