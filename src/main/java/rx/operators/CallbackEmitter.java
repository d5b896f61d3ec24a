/*
 * Emitter that forwards onNext, onError and onComplete to one downstream Observer until it is
 * disposed. The object is itself the AtomicReference that holds its Disposable state, and
 * DisposableHelper swaps that state to the disposed marker. A terminal event disposes it
 * afterward, so later signals are dropped, and an error that arrives after disposal goes to the
 * global RxJavaPlugins handler.
 */
package rx.operators;

import io.reactivex.Emitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import app.parcel.ValueUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackEmitter extends AtomicReference implements Emitter, Disposable {
    private static final long serialVersionUID = -3434801548987643227L;
    public final Observer downstream;

    public CallbackEmitter(Observer observer) {
        this.downstream = observer;
    }

    @Override
    public final void dispose() {
        // DisposableHelper atomically swaps the held reference for its disposed marker and
        // disposes whatever was held before.
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        // Disposed means the held reference is DisposableHelper's disposed marker, which dispose
        // or a terminal event sets.
        return DisposableHelper.isDisposed((Disposable) get());
    }

    public final void onComplete() {
        if (!isDisposed()) {
            try {
                this.downstream.onComplete();
            } finally {
                // Disposing in finally still happens if downstream throws, so a second terminal
                // signal can never pass.
                DisposableHelper.dispose(this);
            }
        }
    }

    public final void onError(Throwable th) {
        if (!isDisposed()) {
            try {
                this.downstream.onError(th);
            } finally {
                // As with onComplete, disposal follows even when downstream throws.
                DisposableHelper.dispose(this);
            }
        } else {
            // An error after disposal cannot reach downstream, so it goes to
            // RxJavaPlugins.onError instead.
            RxJavaPlugins.onError(th);
        }
    }

    public final void onNext(Object obj) {
        // A value that arrives after disposal is dropped without any notice.
        if (!isDisposed()) {
            this.downstream.onNext(obj);
        }
    }

    @Override
    public final String toString() {
        return ValueUtils.concatFour(CallbackEmitter.class.getSimpleName(), "{", super.toString(), "}");
    }
}
