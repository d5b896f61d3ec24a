/*
 * Per-subscriber replay cursor for ReplaySubject: it walks the subject's linked blocks of cached
 * signals from the first block onward and emits them to one Observer. The AtomicInteger value
 * counts pending drain requests, so only one thread runs the loop at a time while other callers
 * just raise the count and leave the work to it. The cursor fields buffer, bufferIndex and emitted
 * are changed only inside that loop. Disposal sets cancelled and removes this object from the
 * subject's subscriber array with a copy-on-write compare-and-set.
 */
package rx.operators;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplayDisposable extends AtomicInteger implements Disposable {
    private static final long serialVersionUID = 7058506693698832024L;
    public Object[] buffer;
    public int bufferIndex;
    public volatile boolean cancelled;
    public final Observer downstream;
    public int emitted;
    public final ReplaySubject parent;

    public ReplayDisposable(Observer observer, ReplaySubject replaySubject) {
        this.downstream = observer;
        this.parent = replaySubject;
    }

    public final void drainLoop() {
        // Only the caller that moves the counter up from 0 runs the loop; any other caller just
        // adds a pass for the running loop to do.
        if (getAndIncrement() == 0) {
            Observer observer = this.downstream;
            int i = 1;
            do {
                if (this.cancelled) {
                    return;
                }
                // The volatile size is read once per pass, and values added later are picked up by
                // the next pass.
                int i2 = this.parent.size;
                if (i2 != 0) {
                    Object[] objArr = this.buffer;
                    // The first drain starts at the subject's first block.
                    if (objArr == null) {
                        objArr = this.parent.firstBlock;
                        this.buffer = objArr;
                    }
                    // Blocks have 17 slots, so length is 16, the link slot; reaching it means the
                    // next block is stored there.
                    int length = objArr.length - 1;
                    int i3 = this.emitted;
                    int i4 = this.bufferIndex;
                    for (; i3 < i2; i3++) {
                        if (this.cancelled) {
                            return;
                        }
                        if (i4 == length) {
                            objArr = (Object[]) objArr[length];
                            i4 = 0;
                        }
                        Object obj = objArr[i4];
                        // A terminal marker ends replay; the subject caches nothing after it, so
                        // returning without saving the cursor loses nothing.
                        if (obj == io.reactivex.internal.util.NotificationLite.COMPLETE) {
                            observer.onComplete();
                            return;
                        }
                        if (io.reactivex.internal.util.NotificationLite.isError(obj)) {
                            observer.onError(io.reactivex.internal.util.NotificationLite.getError(obj));
                            return;
                        }
                        observer.onNext(obj);
                        i4++;
                    }
                    if (this.cancelled) {
                        return;
                    }
                    // The cursor is saved only after a full pass, so the next pass resumes at the
                    // first value not yet emitted.
                    this.emitted = i3;
                    this.bufferIndex = i4;
                    this.buffer = objArr;
                }
                // Subtracts the passes just handled; for example, if two calls arrived during the
                // first pass the counter is 3, falls to 2, and the next pass subtracts 2 to reach
                // 0 and exit.
                i = addAndGet(-i);
            } while (i != 0);
        }
    }

    @Override
    public final void dispose() {
        // Only the first call does the removal; the outer loop retries until the compare-and-set
        // wins or this entry is gone.
        if (!this.cancelled) {
            this.cancelled = true;
            AtomicReference atomicReference = this.parent.subscribers;
            while (true) {
                ReplayDisposable[] current = (ReplayDisposable[]) atomicReference.get();
                int length = current.length;
                // An empty array, including TERMINATED after the subject ends, has nothing to
                // remove.
                if (length == 0) {
                    return;
                }
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    }
                    // AtomicInteger does not override equals, so this is an identity match.
                    if (current[i].equals(this)) {
                        break;
                    }
                    i++;
                }
                if (i < 0) {
                    return;
                }
                ReplayDisposable[] updated;
                // Removing the last entry reuses the shared EMPTY_SUBSCRIBERS array instead of
                // allocating a new one.
                if (length == 1) {
                    updated = ReplaySubject.EMPTY_SUBSCRIBERS;
                } else {
                    updated = new ReplayDisposable[length - 1];
                    // Example: removing index 1 from [a, b, c] copies a, then c, into a two-slot
                    // array.
                    System.arraycopy(current, 0, updated, 0, i);
                    System.arraycopy(current, i + 1, updated, i, (length - i) - 1);
                }
                do {
                    if (atomicReference.compareAndSet(current, updated)) {
                        return;
                    }
                } while (atomicReference.get() == current);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.cancelled;
    }
}
