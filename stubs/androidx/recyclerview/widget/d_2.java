// Stand-in for androidx.recyclerview.widget.d_2, an obfuscated name of RecyclerView's DiffUtil
// result (an AAR): a computes the diff of a callback's lists, b dispatches it to an adapter.
package androidx.recyclerview.widget;

public final class d_2 {
    private final DiffUtil.DiffResult result;

    private d_2(DiffUtil.DiffResult result) {
        this.result = result;
    }

    public static d_2 a(DiffUtil.Callback callback) {
        return new d_2(DiffUtil.calculateDiff(callback));
    }

    public void b(RecyclerView.Adapter<?> adapter) {
        result.dispatchUpdatesTo(adapter);
    }
}
