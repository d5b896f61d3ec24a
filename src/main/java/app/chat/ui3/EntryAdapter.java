/*
 * Shows each entry as a plain TextView holding its String.valueOf text.
 */
package app.chat.ui3;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The rows of the form's entry list, one text row per item; items is replaced as a whole on refresh. */
public final class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.Row> {
    /**
     * The list is public so a refresh can swap in a whole new list.
     */
    public ArrayList<Object> items = new ArrayList<>();

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are created in code, one bare TextView each, with no layout inflated.
        return new Row(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    static final class Row extends RecyclerView.ViewHolder {
        Row(TextView view) {
            super(view);
        }
    }
}
