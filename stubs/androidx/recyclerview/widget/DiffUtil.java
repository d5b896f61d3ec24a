// Stand-in for androidx.recyclerview's DiffUtil (an AAR, not on a Maven class path): compares the
// lists position by position and tells the adapter of the changed, added and removed items.
package androidx.recyclerview.widget;

public class DiffUtil {

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        /** What changed in an item whose contents differ, handed to the adapter's bind; null: rebind it whole. */
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    /** Compares two items of a list: the same item, and then the same content. */
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }

    public static class DiffResult {
        private final Callback callback;

        DiffResult(Callback callback) {
            this.callback = callback;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            int oldSize = callback.getOldListSize();
            int newSize = callback.getNewListSize();
            int common = Math.min(oldSize, newSize);
            // Compares only equal positions, so one item inserted at the front marks every later
            // row changed and adds a row at the end, whereas DiffUtil finds the shortest edit,
            // moves included.
            for (int i = 0; i < common; i++) {
                if (!callback.areItemsTheSame(i, i)) {
                    adapter.notifyItemChanged(i);
                } else if (!callback.areContentsTheSame(i, i)) {
                    adapter.notifyItemChanged(i, callback.getChangePayload(i, i));
                }
            }
            if (newSize > oldSize) {
                adapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            } else if (oldSize > newSize) {
                adapter.notifyItemRangeRemoved(newSize, oldSize - newSize);
            }
        }
    }

    public static DiffResult calculateDiff(Callback callback) {
        return new DiffResult(callback);
    }
}
