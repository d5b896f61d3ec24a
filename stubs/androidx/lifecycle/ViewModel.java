// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModel (an AAR, not on a Maven class
// path): screen state that outlives a view; its store clears it when its owner is gone for good.
package androidx.lifecycle;

public abstract class ViewModel {
    private final java.util.List<java.io.Closeable> closeables = new java.util.ArrayList<>();

    /** Closed when the model is cleared (the view model scope is one). */
    public void addCloseable(java.io.Closeable closeable) {
        synchronized (closeables) {
            closeables.add(closeable);
        }
    }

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
        synchronized (closeables) {
            for (java.io.Closeable c : closeables) {
                try {
                    c.close();
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
            closeables.clear();
        }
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
