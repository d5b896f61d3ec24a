/*
 * Gives one fixed value to an Observer, either by emitting it in run or through synchronous queue
 * fusion via poll. The AtomicInteger holds the state: 0 idle, 1 fused with the value not yet read,
 * 2 emitting in run, 3 finished or disposed.
 */
package rx.operators;

import io.reactivex.Observer;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScalarDisposable extends AtomicInteger implements io.reactivex.internal.fuseable.QueueDisposable, Runnable {
    private static final long serialVersionUID = 3880992722410194083L;
    public final Observer downstream;
    public final Object value;

    public ScalarDisposable(Observer downstream, Object value) {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public final void clear() {
        // Both clear and dispose move the state to 3, after which poll returns null and run does
        // nothing.
        lazySet(3);
    }

    @Override
    public final void dispose() {
        set(3);
    }

    @Override
    public final boolean isDisposed() {
        return get() == 3;
    }

    @Override
    public final boolean isEmpty() {
        // Only state 1 holds an unread value; once poll moves the state to 3, isEmpty turns true.
        return get() != 1;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(Object first, Object second) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        // The value is handed out at most once: poll moves the state to 3 before returning it.
        if (get() != 1) {
            return null;
        }
        lazySet(3);
        return this.value;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only synchronous fusion is offered; accepting it sets state 1, so the consumer pulls the
        // value with poll and run's CAS from 0 then fails.
        if ((mode & SYNC) != 0) {
            lazySet(1);
            return SYNC;
        }
        return NONE;
    }

    @Override
    public final void run() {
        // The CAS from 0 means the value is emitted at most once, and never after fusion or
        // disposal.
        if (get() == 0 && compareAndSet(0, 2)) {
            Observer observer = this.downstream;
            observer.onNext(this.value);
            // Completes only if the observer did not dispose during onNext.
            if (get() == 2) {
                lazySet(3);
                observer.onComplete();
            }
        }
    }
}
