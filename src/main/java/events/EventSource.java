/*
 * Wraps the task in a CancelableTask, keeps it in pendingTask, and posts it during construction.
 * Both fields are typed Object, so callers must cast them before use.
 */
package events;

import android.os.Handler;

import executor.CancelableTask;

/** Posts one task on a handler; the task can be taken back before it runs. */
public final class EventSource {
    public final Object handler;
    public final Object pendingTask;

    public EventSource(Handler handler, Runnable task, long delayMs) {
        this.handler = handler;
        CancelableTask cancelable = new CancelableTask(task);
        this.pendingTask = cancelable;
        handler.postDelayed(cancelable, delayMs);
    }
}
