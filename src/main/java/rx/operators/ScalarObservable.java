package rx.operators;

import Rh.Observable;
import Rh.ObservableSource;
import Rh.Observer;

public final class ScalarObservable extends AbstractObservable {
    @Override
    public final void subscribeActual(Observer observer) {
        // A new wrapper is made for each subscription, so subscribers share no state.
        io.reactivex.observers.b_2 sd = new io.reactivex.observers.b_2(observer);
        ((Observable) this.source).subscribe(sd);
    }

    public ScalarObservable(ObservableSource source) {
        super(source);
    }
}
