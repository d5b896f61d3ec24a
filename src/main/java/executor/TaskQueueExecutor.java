/*
 * Queues tasks under a lock on the queue and hands one shared drain runnable to delegate unless a
 * drain is already running.
 */
package executor;

import app.listener.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another, in order, on delegate. state is 1 while idle and 4 while a
 * drain (TaskRunnable kind 8) runs; runCount counts the drains.
 */
public final class TaskQueueExecutor implements Executor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final Executor delegate;
    public int state = 1;
    public long runCount;
    private final TaskRunnable drain = new TaskRunnable(this, 8);

    public TaskQueueExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            // While state is 4 the task is only queued, and delegate gets no second drain.
            if (state == 4) {
                return;
            }
        }
        // The drain is handed over after the lock is released, so delegate is never called with
        // the queue locked.
        delegate.execute(drain);
    }
}
