// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModel (an AAR, not on a Maven class
// path): screen state that outlives a view; its store clears it when its owner is gone for good.
package androidx.lifecycle;

public abstract class ViewModel {
    /** Told once, when the store that holds this model is cleared. */
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
