// Stand-in for n5.e_2, the shrunk name of AndroidX SavedState's SavedStateRegistryOwner: a lifecycle
// owner whose state is saved with it (a view holder in composed content is handed one).
package n5;

/**
 * Unlike AndroidX's interface, no savedStateRegistry is declared.
 */
public interface e_2 extends androidx.lifecycle.LifecycleOwner {
}
