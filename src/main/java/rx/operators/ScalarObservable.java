/*
 * Observable that subscribes to its source through a SerializedObserver, so the given observer
 * gets its signals one at a time even if the source sends them from several threads.
 */
package rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ScalarObservable extends AbstractObservable {
    @Override
    public final void subscribeActual(Observer observer) {
        io.reactivex.observers.SerializedObserver sd = new io.reactivex.observers.SerializedObserver(observer);
        ((Observable) this.source).subscribe(sd);
    }

    public ScalarObservable(ObservableSource source) {
        super(source);
    }
}
