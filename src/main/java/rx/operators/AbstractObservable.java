/*
 * Observable base that holds the upstream ObservableSource in a final field for subclasses to
 * subscribe to.
 */
package rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class AbstractObservable extends Observable {
    public final ObservableSource source;

    public AbstractObservable(ObservableSource source) {
        this.source = source;
    }
}
