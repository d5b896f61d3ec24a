/*
 * Every method locks the instance, so schedule and cancel never race over scheduled, and at most
 * one task is pending at a time.
 */
package transport;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs a task once after a delay unless cancelled first; scheduling again replaces the last one. */
public final class IdleTimer {
    private final ScheduledExecutorService scheduler;
    private ScheduledFuture<?> scheduled;

    public IdleTimer(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    public synchronized void schedule(Runnable task, long delayMs) {
        // Cancelling first makes a second schedule push the deadline back instead of adding
        // another run.
        cancel();
        scheduled = scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        if (scheduled != null) {
            // Passing false lets a task that is already running finish.
            scheduled.cancel(false);
            scheduled = null;
        }
    }

    public synchronized boolean isScheduled() {
        // A task that has already run still leaves scheduled set, so isDone is what marks it as no
        // longer pending.
        return scheduled != null && !scheduled.isDone();
    }
}
