/*
 * Runnable that reports a done future's outcome to a ResultCallback as either success or failure.
 */
package app.futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Kind 0: once future is done, tells callback its value, or the cause of its failure.
 */
public final class ConfigChangeRunnable implements Runnable {
    public final int kind;
    public final ListenableFuture future;
    public final ResultCallback callback;

    public ConfigChangeRunnable(int kind, ListenableFuture future, ResultCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            // Run before the future is done, getDone throws IllegalStateException, which is
            // reported through onFailure.
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            // This also catches CancellationException, so a cancelled future is reported as a
            // failure.
            callback.onFailure(e);
            return;
        }
        // Called outside the try, so an exception thrown by onSuccess propagates and is not
        // reported as a failure.
        callback.onSuccess(value);
    }
}
