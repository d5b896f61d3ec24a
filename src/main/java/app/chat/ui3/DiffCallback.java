/*
 * Gives DiffUtil the old and new entry lists so that only changed rows are redrawn.
 */
package app.chat.ui3;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/** Compares the entry list before and after a refresh, item by item with equals. */
public final class DiffCallback extends DiffUtil.Callback {
    private final List<?> oldItems;
    private final List<?> newItems;

    public DiffCallback(List<?> oldItems, List<?> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so the position methods are never asked about it.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals treats two null entries as the same item.
        return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Because the same equality check is used, an edited item never counts as the same item;
        // DiffUtil removes the old row and inserts a new one instead of rebinding it.
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
