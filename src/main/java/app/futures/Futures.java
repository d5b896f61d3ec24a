/*
 * Static helpers for ListenableFuture: adding a result callback, reading a finished future's value
 * without being interrupted, making already-built futures from a value, wrapping a future so that
 * cancelling the wrapper does not reach it, binding a future to a completer, and chaining a
 * transformation.
 */
package app.futures;

import app.listener.TaskRunnable;

import app.adapter.TaggedAdapter;

import preconditions.Preconditions;

import app.concurrent.TaskExecutor;

import camera.tasks.MainExecutor;

import androidx.concurrent.futures.j_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.support.ScopeArrays;

public abstract class Futures {
    public static void addCallback(ListenableFuture listenableFuture, ResultCallback itemClickListener, Executor executor) {
        // getClass throws NullPointerException at once on a null callback, before any listener is
        // added.
        itemClickListener.getClass();
        listenableFuture.addListener(new ConfigChangeRunnable(0, listenableFuture, itemClickListener), executor);
    }

    public static Object getDone(Future future) throws ExecutionException {
        // The future must already be done, otherwise checkState fails with the future in the
        // message.
        Preconditions.checkState(future.isDone(), "Future was expected to be done, " + future);
        return getUninterruptibly(future);
    }

    /**
     * Retries get after each interrupt and restores the thread's interrupt flag before returning
     * or throwing, so the caller still sees the interrupt.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object value = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return value;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable failure) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw failure;
            }
        }
    }

    public static FailedFuture immediateFuture(Object obj) {
        // A null value shares the single NULL_FUTURE instance; any other value gets a new
        // FailedFuture of kind 0.
        if (obj == null) {
            return FailedFuture.NULL_FUTURE;
        }
        return new FailedFuture(obj, 0);
    }

    public static ListenableFuture nonCancellationPropagating(ListenableFuture listenableFuture) {
        listenableFuture.getClass();
        // A finished future is returned as is, because cancelling a done future has no effect;
        // otherwise it is wrapped in a DeferredFuture.
        return listenableFuture.isDone() ? listenableFuture : ScopeArrays.getFuture(new DeferredFuture(listenableFuture, 0));
    }

    public static void bindCompleter(boolean propagateCancellation, ListenableFuture listenableFuture, j_2 completer, TaskExecutor executor) {
        listenableFuture.getClass();
        completer.getClass();
        executor.getClass();
        // The future's outcome reaches the completer through TaggedAdapter kind 2 on the given
        // executor; with propagateCancellation, a listener on the completer also runs TaskRunnable
        // kind 20 on the main executor.
        addCallback(listenableFuture, new TaggedAdapter(completer, 2), executor);
        if (propagateCancellation) {
            completer.a(new TaskRunnable(listenableFuture, 20), MainExecutor.getInstance());
        }
    }

    public static ActionHandler transformWith(ListenableFuture listenableFuture, FutureCallback futureCallback, Executor executor) {
        // ActionHandler is both the returned future and the listener on the input, so it runs once
        // the input finishes.
        ActionHandler actionHandler = new ActionHandler(futureCallback, listenableFuture);
        listenableFuture.addListener(actionHandler, executor);
        return actionHandler;
    }
}
