/*
 * Wraps a runnable so it runs at most once, whichever thread calls run.
 */
package executor;

import java.util.concurrent.atomic.AtomicReference;

/** A task that runs its delegate at most once; clearing delegate first cancels it. */
public final class CancelableTask implements Runnable {
    public final AtomicReference<Runnable> delegate;

    public CancelableTask(Runnable runnable) {
        this.delegate = new AtomicReference<>(runnable);
    }

    @Override
    public void run() {
        // getAndSet clears the delegate atomically, so a repeated or concurrent run finds null and
        // does nothing.
        Runnable runnable = delegate.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
    }
}
