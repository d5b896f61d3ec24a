package rx.operators;

import Rh.Observable;
import Rh.ObservableSource;

/**
 * Base for operators that wrap exactly one upstream source.
 */
public abstract class AbstractObservable extends Observable {
    public final ObservableSource source;

    public AbstractObservable(ObservableSource source) {
        this.source = source;
    }
}
