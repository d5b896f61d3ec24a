/*
 * Shows each toolbar item type as a plain TextView, labelled from the type's string resource, in
 * the order setItems gave. One itemsEnabled flag covers all rows. It disables the views and is
 * checked again inside both handlers when tapped, and changing it rebinds every row.
 */
package com.belrozo.videobox.view.btrecycle;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of the meeting's bottom toolbar, in order: a tap goes to the listener (a long press
 * too); while the items are disabled, taps are ignored.
 */
public class ZmBottomRecyclerAdapter extends RecyclerView.Adapter<ZmBottomRecyclerAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final List<ZmBottomRecyclerItemType> items = new ArrayList<>();
    private boolean itemsEnabled = true;
    private ConfRecycleToolbar.ClickItemListener listener;

    public void setItems(List<ZmBottomRecyclerItemType> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<ZmBottomRecyclerItemType> getItems() {
        return new ArrayList<>(items);
    }

    public void setItemsEnabled(boolean enabled) {
        itemsEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(ConfRecycleToolbar.ClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the type, not the position, so a button keeps its id when items shift,
        // when stable ids are in use.
        return items.get(position).ordinal();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ZmBottomRecyclerItemType type = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(type.getLabelRes());
        view.setEnabled(itemsEnabled);
        view.setOnClickListener(v -> {
            // The flag is read again here because it may have changed since this row was bound.
            // With no listener the tap is ignored.
            if (itemsEnabled && listener != null) {
                listener.onItemClick(type);
            }
        });
        view.setOnLongClickListener(v -> {
            if (itemsEnabled && listener != null) {
                listener.onItemLongClick(type);
                // Returning true uses up the long press so no click follows. Returning false lets
                // the release still count as a click, which the click handler ignores for the same
                // reasons.
                return true;
            }
            return false;
        });
    }
}
