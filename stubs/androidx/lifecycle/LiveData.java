// Stand-in for androidx.lifecycle:lifecycle-livedata-core's LiveData (an AAR, not on a Maven class
// path): a value holder whose observers hear each new value while their owner is at least
// started, and the latest value when it becomes started; an owner's destruction removes them.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;

    private class ObserverWrapper implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        int lastVersion = -1;

        ObserverWrapper(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        boolean isActive() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @SuppressWarnings("unchecked")
        void considerNotify() {
            if (!isActive() || lastVersion >= version || data == NOT_SET) {
                return;
            }
            lastVersion = version;
            observer.onChanged((T) data);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            updateActive();
            considerNotify();
        }
    }

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer already added is ignored here even under another owner, unlike the real
        // LiveData, which throws IllegalArgumentException when the same observer comes with a
        // different lifecycle.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer, owner);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
        updateActive();
        wrapper.considerNotify();
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer, null);
        observers.put(observer, wrapper);
        updateActive();
        wrapper.considerNotify();
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = observers.remove(observer);
        if (wrapper != null && wrapper.owner != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
        }
        updateActive();
    }

    private boolean active;

    /** Tells the subclass when it gets its first active observer (onActive) and loses its last (onInactive). */
    private void updateActive() {
        boolean now = hasActiveObservers();
        if (now != active) {
            active = now;
            if (now) {
                onActive();
            } else {
                onInactive();
            }
        }
    }

    /** Called when the number of active observers goes from 0 to 1; subclasses start their work. */
    protected void onActive() {
    }

    /** Called when the last active observer goes; subclasses stop their work. */
    protected void onInactive() {
    }

    public boolean hasActiveObservers() {
        for (ObserverWrapper wrapper : observers.values()) {
            if (wrapper.isActive()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    protected void setValue(T value) {
        // This stub has no main-thread check, unlike the real LiveData, whose setValue throws
        // IllegalStateException when called off the main thread.
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            wrapper.considerNotify();
        }
    }

    protected void postValue(T value) {
        // Each post here sets its own value in turn, unlike the real LiveData, which keeps only
        // the latest value while a post is pending, so observers here hear values the real class
        // drops.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
