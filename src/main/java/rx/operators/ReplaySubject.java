/*
 * Caching Observer that records every signal from its source into a chain of fixed-size blocks and
 * asks each registered ReplayDisposable to drain, so each one replays the cache at its own pace.
 * Subscribers sit in a copy-on-write array inside an AtomicReference. A terminal event is cached
 * as a marker and swaps in TERMINATED, so no observer can join later and any late ReplayObservable
 * subscriber replays the marker from the cache. The upstream Disposable is kept in a
 * SequentialDisposable and disposed on termination.
 */
package rx.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplaySubject implements Observer {
    public static final ReplayDisposable[] EMPTY_SUBSCRIBERS = new ReplayDisposable[0];
    /**
     * The two empty arrays are told apart by identity: TERMINATED means the subject has ended,
     * while EMPTY_SUBSCRIBERS only means nobody is subscribed.
     */
    public static final ReplayDisposable[] TERMINATED = new ReplayDisposable[0];
    public Object[] firstBlock;
    /**
     * head is the block being filled and index is the next free slot in it, from 1 to 16.
     */
    public Object[] head;
    public int index;
    public boolean done;
    public final Observable source;
    public final AtomicReference subscribers;
    /**
     * size counts every cached entry, terminal marker included; it is volatile so drain loops on
     * other threads see a slot's value once they see the count.
     */
    public volatile int size;
    public final io.reactivex.internal.disposables.SequentialDisposable upstream;

    public ReplaySubject(Observable source) {
        this.source = source;
        this.subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
        this.upstream = new io.reactivex.internal.disposables.SequentialDisposable();
    }

    // Values are stored in linked blocks of 16; slot 16 points to the next block.
    public final void addValue(Object obj) {
        int i = this.index;
        // The first value allocates the first block: 17 slots, the last kept for the link to the
        // next block.
        if (this.size == 0) {
            Object[] objArr = new Object[17];
            this.firstBlock = objArr;
            this.head = objArr;
            objArr[0] = obj;
            this.index = 1;
            this.size = 1;
        } else if (i == 16) {
            Object[] objArr2 = new Object[17];
            objArr2[0] = obj;
            this.head[16] = objArr2;
            this.head = objArr2;
            this.index = 1;
            this.size++;
        } else {
            this.head[i] = obj;
            this.index = i + 1;
            // size is raised after the slot is written, so a reader that sees the new size also
            // sees the value.
            this.size++;
        }
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            // done blocks a second terminal event, and onNext ignores values after it.
            this.done = true;
            addValue(io.reactivex.internal.util.NotificationLite.COMPLETE);
            // Upstream is released, then TERMINATED is swapped in, so each current subscriber
            // drains once more to reach the marker and no new one can join.
            DisposableHelper.dispose(this.upstream);
            ReplayDisposable[] getAndSet = (ReplayDisposable[]) this.subscribers.getAndSet(TERMINATED);
            for (ReplayDisposable drainLoop : getAndSet) {
                drainLoop.drainLoop();
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!this.done) {
            this.done = true;
            addValue(io.reactivex.internal.util.NotificationLite.error(th));
            DisposableHelper.dispose(this.upstream);
            ReplayDisposable[] getAndSet = (ReplayDisposable[]) this.subscribers.getAndSet(TERMINATED);
            for (ReplayDisposable drainLoop : getAndSet) {
                drainLoop.drainLoop();
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (!this.done) {
            addValue(obj);
            // Each subscriber drains itself; one that is already draining on another thread just
            // records an extra pass.
            for (ReplayDisposable drainLoop : (ReplayDisposable[]) this.subscribers.get()) {
                drainLoop.drainLoop();
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Swaps the new upstream in and disposes the one it replaces, unless the holder is already
        // disposed, in which case the new Disposable is disposed at once.
        while (true) {
            AtomicReference atomicReference = this.upstream;
            Disposable current = (Disposable) atomicReference.get();
            if (current == DisposableHelper.DISPOSED) {
                disposable.dispose();
                return;
            }
            while (true) {
                if (atomicReference.compareAndSet(current, disposable)) {
                    if (current != null) {
                        current.dispose();
                    }
                    return;
                } else if (atomicReference.get() != current) {
                    break;
                }
            }
        }
    }

    @Override
    public final String toString() {
        // Walks the blocks the same way as the drain loop, bounded by one read of size; a terminal
        // marker shows up as the last entry.
        int i = this.size;
        ArrayList arrayList = new ArrayList<>(i + 1);
        Object[] objArr = this.firstBlock;
        int i2 = 0;
        int i3 = 0;
        while (i2 < i) {
            arrayList.add(objArr[i3]);
            i2++;
            i3++;
            if (i3 == 16) {
                objArr = (Object[]) objArr[16];
                i3 = 0;
            }
        }
        return arrayList.toString();
    }
}
