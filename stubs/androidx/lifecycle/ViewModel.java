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
    }
}
