// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModelStoreOwner: what keeps view models.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
