/*
 * Pass-through Observer that forwards every signal to its downstream and keeps the upstream
 * Disposable in a separate reference. Its own AtomicReference value is a second Disposable slot;
 * dispose clears both, but isDisposed checks only that own slot.
 */
package rx.operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class ResumeObserver extends AtomicReference implements Observer, Disposable {
    private static final long serialVersionUID = 8094547886072529208L;
    public final Observer downstream;
    public final AtomicReference upstream;

    public ResumeObserver(Observer observer) {
        this.downstream = observer;
        this.upstream = new AtomicReference<>();
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }

    @Override
    public final void onComplete() {
        // Signals are forwarded directly, without checking for disposal.
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce takes only the first upstream; DisposableHelper disposes any later one and
        // reports it as a protocol violation.
        DisposableHelper.setOnce(this.upstream, disposable);
    }
}
