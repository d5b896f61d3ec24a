// Stand-in for androidx.lifecycle:lifecycle-livedata's MediatorLiveData (an AAR): a LiveData that
// is told of other LiveData's changes. The stand-in watches each source from addSource until
// removeSource, whether or not it has observers of its own.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Observer<?>> sources = new HashMap<>();

    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        // A repeated source is ignored even with a new observer, but the real class throws
        // IllegalArgumentException then.
        if (sources.containsKey(source)) {
            return;
        }
        Observer<S> observer = onChanged::onChanged;
        sources.put(source, observer);
        source.observeForever(observer);
    }

    @SuppressWarnings("unchecked")
    public <S> void removeSource(LiveData<S> toRemove) {
        Observer<S> observer = (Observer<S>) sources.remove(toRemove);
        if (observer != null) {
            toRemove.removeObserver(observer);
        }
    }
}
