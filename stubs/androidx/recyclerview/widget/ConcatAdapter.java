// Stand-in for androidx.recyclerview's ConcatAdapter (an AAR, not on a Maven class path): shows the
// items of several adapters one after another, each adapter's view types kept apart.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPES_PER_ADAPTER = 1 << 16;
    private final List<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = new ArrayList<>();

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public ConcatAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... parts) {
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> a : Arrays.asList(parts)) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) a;
            adapters.add(adapter);
            // Only onChanged is handled, as a change to the whole list, whereas the library maps
            // each part's range notifications to positions in the combined list.
            adapter.observers.add(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> getAdapters() {
        return adapters;
    }

    @Override
    public int getItemCount() {
        int n = 0;
        for (RecyclerView.Adapter<?> a : adapters) n += a.getItemCount();
        return n;
    }

    /** The adapter index and the position in it of a position of the whole list. */
    private int[] locate(int position) {
        int p = position;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (p < count) return new int[] {i, p};
            p -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // Adds 65536 per part, so part 1's type 3 becomes 65539, and onCreateViewHolder splits it
        // back into 1 and 3; the library instead gives each part's types fresh ones of its own.
        return at[0] * TYPES_PER_ADAPTER + adapters.get(at[0]).getItemViewType(at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return adapters.get(at[0]).getItemId(at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapters.get(viewType / TYPES_PER_ADAPTER).onCreateViewHolder(parent, viewType % TYPES_PER_ADAPTER);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }
}
