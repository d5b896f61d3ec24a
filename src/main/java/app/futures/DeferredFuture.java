/*
 * Ties a completer to a source future. A value, failure or cancellation of source is passed on to
 * the completer. No listener goes the other way, so cancelling the completer's future does not
 * cancel source.
 */
package app.futures;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.k_2;

import camera.tasks.MainExecutor;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Kind 0: the completer ends as source ends (value, failure or cancellation), while cancelling
 * the completer's future leaves source running.
 */
public final class DeferredFuture implements k_2<Object> {
    public final ListenableFuture source;
    public final int kind;

    public DeferredFuture(ListenableFuture source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(j_2<Object> completer) {
        // The listener runs once source is done, on MainExecutor.
        source.addListener(() -> {
            try {
                completer.b(Futures.getDone(source));
            } catch (CancellationException e) {
                // Cancellation is passed on by cancelling the completer's future.
                completer.future.cancel(false);
            } catch (ExecutionException e) {
                // The ExecutionException is unwrapped, so the completer receives source's own
                // cause.
                completer.d(e.getCause());
            } catch (RuntimeException | Error e) {
                completer.d(e);
            }
        }, MainExecutor.getInstance());
        // The returned label names source.
        return "nonCancellationPropagating[" + source + "]";
    }
}
