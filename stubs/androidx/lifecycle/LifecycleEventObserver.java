// Stand-in for androidx.lifecycle's LifecycleEventObserver: told of each event.
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
