/*
 * Observable with two modes set by its constructor. Kind 0 serves a shared ReplaySubject cache: it
 * registers each observer with the subject, connects the subject to its source once, then replays
 * what is cached. Kind 1 subscribes to the source through a DisposableLambdaObserver built from a
 * Consumer and an Action. The item and second fields hold each mode's two objects and are cast
 * back in subscribeActual.
 */
package rx.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplayObservable extends AbstractObservable {
    public final int kind;
    public final Object item;
    public final Object second;

    public ReplayObservable(Observable source, io.reactivex.functions.Consumer consumer, io.reactivex.functions.Action action) {
        super(source);
        // Kind 1 takes the default branch of subscribeActual.
        this.kind = 1;
        this.item = consumer;
        this.second = action;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        switch (this.kind) {
            case 0:
                ReplaySubject replaySubject = (ReplaySubject) this.item;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                ReplayDisposable rd = new ReplayDisposable(observer, replaySubject);
                // onSubscribe comes first so the observer holds its Disposable before any value
                // can be pushed to it.
                observer.onSubscribe(rd);
                AtomicReference atomicReference = replaySubject.subscribers;
                add: while (true) {
                    ReplayDisposable[] replayDisposableArr = (ReplayDisposable[]) atomicReference.get();
                    // Once the subject has ended the observer is not added, but the drainLoop
                    // below still replays the full cache, terminal event included.
                    if (replayDisposableArr == ReplaySubject.TERMINATED) {
                        break;
                    }
                    int length = replayDisposableArr.length;
                    // Copy-on-write: the new array is the old one plus this cursor at the end, for
                    // example two entries growing to three.
                    ReplayDisposable[] replayDisposableArr2 = new ReplayDisposable[(length + 1)];
                    System.arraycopy(replayDisposableArr, 0, replayDisposableArr2, 0, length);
                    replayDisposableArr2[length] = rd;
                    do {
                        if (atomicReference.compareAndSet(replayDisposableArr, replayDisposableArr2)) {
                            break add;
                        }
                    } while (atomicReference.get() == replayDisposableArr);
                }
                // Connect to the source only for the first subscriber.
                if (!atomicBoolean.get() && atomicBoolean.compareAndSet(false, true)) {
                    // The subject subscribes only after this observer is registered, so values the
                    // source emits during subscribe reach it through onNext.
                    replaySubject.source.subscribe(replaySubject);
                }
                // This replays to the new observer whatever was cached before it joined.
                rd.drainLoop();
                return;
            default:
                // In RxJava, DisposableLambdaObserver calls the Consumer when the upstream
                // Disposable arrives and runs the Action when the observer disposes.
                io.reactivex.internal.observers.DisposableLambdaObserver lambdaObserver = new io.reactivex.internal.observers.DisposableLambdaObserver(observer, (io.reactivex.functions.Consumer) this.item, (io.reactivex.functions.Action) this.second);
                ((Observable) this.source).subscribe(lambdaObserver);
                return;
        }
    }

    public ReplayObservable(Observable source, ReplaySubject replaySubject) {
        super(source);
        this.kind = 0;
        this.item = replaySubject;
        // The connect flag starts false, and the first kind-0 subscriber flips it.
        this.second = new AtomicBoolean();
    }
}
