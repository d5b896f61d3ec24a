/*
 * Runs each task once on a pool shared by all tasks and posts the result through a handler bound
 * to the main looper. A volatile cancel flag is checked before the background work and again just
 * before delivery, so a cancel at any point keeps onPostExecute from running.
 */
package us.zoom.core.model;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Work run off the main thread whose result comes back on it: doInBackground runs on a worker
 * thread, then onPostExecute on the main thread, unless the task was cancelled first.
 */
public abstract class ZMAsyncTask<Params, Progress, Result> {

    /**
     * A cached pool makes threads as needed and reuses idle ones; daemon threads never hold up JVM
     * exit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ZMAsyncTask");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Future<?> future;

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    /** Runs on the main thread with doInBackground's result; a task does nothing with it by default. */
    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final ZMAsyncTask<Params, Progress, Result> execute(Params... params) {
        // A second execute throws, so a task runs at most once.
        if (future != null) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        future = EXECUTOR.submit(() -> {
            // A task cancelled before it starts skips doInBackground and yields null, which the
            // check below then drops; an exception thrown by doInBackground stays in the Future,
            // and nothing is posted.
            Result result = cancelled ? null : doInBackground(params);
            mainHandler.post(() -> {
                if (!cancelled) {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    /** Stops the result from reaching onPostExecute; with mayInterrupt, interrupts the worker too. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        // Returns false if execute was never called or the work already finished, but the flag is
        // set either way.
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
