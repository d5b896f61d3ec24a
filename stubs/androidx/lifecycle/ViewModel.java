// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModel (an AAR, not on a Maven class
// path): screen state that outlives a view; its store clears it when its owner is gone for good.
package androidx.lifecycle;

public abstract class ViewModel {
    /** Told once, when the store that holds this model is cleared. */
    protected void onCleared() {
    }

    private final java.util.List<AutoCloseable> closeables = new java.util.ArrayList<>();

    /** Closed when the model is cleared, after onCleared. */
    public void addCloseable(AutoCloseable closeable) {
        synchronized (closeables) {
            closeables.add(closeable);
        }
    }

    final void clear() {
        // onCleared runs before the closeables are closed here, but the real ViewModel closes them
        // first.
        onCleared();
        java.util.List<AutoCloseable> toClose;
        synchronized (closeables) {
            toClose = new java.util.ArrayList<>(closeables);
            closeables.clear();
        }
        for (AutoCloseable closeable : toClose) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
