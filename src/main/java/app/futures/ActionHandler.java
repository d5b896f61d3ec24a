/*
 * A future that applies a function to a finished input future and then takes the outcome of the
 * future the function returns. run must be called only after input is done. Every Future query is
 * delegated to output, which is built around completer. Cancellation reaches input only through
 * cancel.
 */
package app.futures;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.m_2;

import camera.tasks.MainExecutor;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future of a chain step: run once input is done, it hands input's value to function and ends
 * as the future function returns ends. A failed or cancelled input ends it the same way without
 * calling function; cancelling it cancels input.
 */
public final class ActionHandler implements ListenableFuture, Runnable {
    private final FutureCallback function;
    private final ListenableFuture input;
    /**
     * Receives the step's outcome: a value, an unwrapped failure cause, or a thrown error.
     */
    private final j_2<Object> completer = new j_2<>();
    private final m_2 output = new m_2(completer);

    public ActionHandler(FutureCallback function, ListenableFuture input) {
        this.function = function;
        this.input = input;
    }

    /**
     * If input is not done, Futures.getDone throws IllegalStateException; it is caught by the
     * Throwable branch and passed to the completer.
     */
    @Override
    public void run() {
        ListenableFuture next;
        try {
            next = function.apply(Futures.getDone(input));
        } catch (CancellationException e) {
            // A cancelled input cancels this future too.
            cancel(false);
            return;
        } catch (ExecutionException e) {
            // The cause inside the ExecutionException is passed on, so callers see the input's own
            // exception.
            completer.d(e.getCause());
            return;
        } catch (Throwable t) {
            // An exception thrown by function.apply ends this future in the same way.
            completer.d(t);
            return;
        }
        // Runs once next is done, on MainExecutor, and unwraps next's outcome in the same way as
        // input's.
        next.addListener(() -> {
            try {
                completer.b(Futures.getDone(next));
            } catch (CancellationException e) {
                cancel(false);
            } catch (ExecutionException e) {
                completer.d(e.getCause());
            } catch (Throwable t) {
                completer.d(t);
            }
        }, MainExecutor.getInstance());
    }

    /**
     * Listeners are attached to output, so they run when this future ends.
     */
    @Override
    public void addListener(Runnable listener, Executor executor) {
        output.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation goes to input only when output was actually cancelled. A future that is
        // already done leaves input untouched.
        boolean cancelled = output.cancel(mayInterruptIfRunning);
        if (cancelled) {
            input.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public boolean isCancelled() {
        return output.isCancelled();
    }

    @Override
    public boolean isDone() {
        return output.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return output.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return output.get(timeout, unit);
    }
}
