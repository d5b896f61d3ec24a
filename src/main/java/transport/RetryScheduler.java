/*
 * retry counts an attempt and runs retryTask at once on the caller's thread. Callers must check
 * gate.isOpen themselves, because retry does not check it.
 */
package transport;

import java.util.concurrent.Future;

/** Retries a call when its scheduled time comes, as long as its gate is open. */
public final class RetryScheduler {
    /** Whether retries may still run. */
    public static final class Gate {
        /**
         * volatile, so a close on one thread is seen by a check on another.
         */
        private volatile boolean open = true;

        public boolean isOpen() {
            return open;
        }

        public void close() {
            open = false;
        }
    }

    public final Gate gate = new Gate();
    public final Runnable retryTask;
    public Future<?> pendingFuture;
    public int attempts;

    public RetryScheduler(Runnable retryTask) {
        this.retryTask = retryTask;
    }

    public void retry() {
        attempts++;
        retryTask.run();
    }
}
