/*
 * A future that is done when it is built: kind 1 holds a Throwable that get throws, and any other
 * kind holds a plain value. It is never cancelled, and listeners run at once. NULL_FUTURE is one
 * shared instance for a null value.
 */
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that is done from the start. kind 0 holds a value that get returns; kind 1 holds the
 * Throwable that get throws, wrapped in an ExecutionException.
 */
public class FailedFuture implements ListenableFuture {
    /** The one done future whose value is null. */
    public static final FailedFuture NULL_FUTURE = new FailedFuture(null, 0);

    /**
     * With kind 1 this must be a Throwable, or get throws ClassCastException.
     */
    public final Object value;
    public final int kind;

    public FailedFuture(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    /** The future is done already, so the listener runs at once on its executor. */
    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The future is already done, so it cannot be cancelled.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        // Only kind 1 fails; every other kind returns the value.
        if (kind == 1) {
            throw new ExecutionException((Throwable) value);
        }
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        // The timeout is ignored because get never blocks.
        return get();
    }

    @Override
    public String toString() {
        // For example, kind 1 holding an IOException gives "…[status=FAILURE,
        // cause=[java.io.IOException]]".
        return super.toString() + (kind == 1 ? "[status=FAILURE, cause=[" + value + "]]" : "[status=SUCCESS, result=[" + value + "]]");
    }
}
