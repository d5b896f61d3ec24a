// Stand-in for androidx.recyclerview's ListAdapter (an AAR, not on a Maven class path): holds the
// submitted list and tells the list which positions changed, using the item callback.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps an unmodifiable copy of each submitted list and diffs it against the previous one on the
 * calling thread, dispatching every change before returning, unlike the library, which diffs on a
 * background thread and applies the result later.
 */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> itemCallback;
    private List<T> currentList = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void submitList(List<T> list) {
        final List<T> oldList = currentList;
        final List<T> newList = list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
        if (list == oldList) return;
        currentList = newList;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return itemCallback.areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public List<T> getCurrentList() {
        return currentList;
    }

    protected T getItem(int position) {
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }
}
