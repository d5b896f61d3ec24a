// Stand-in for androidx.lifecycle's LifecycleObserver: the mark of a lifecycle's observers.
package androidx.lifecycle;

public interface LifecycleObserver {
}
