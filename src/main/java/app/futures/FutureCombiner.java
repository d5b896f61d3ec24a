/*
 * Combines a list of ListenableFutures into one future of the list of their results. The
 * constructor creates a delegate future through ScopeArrays.getFuture, gives values one null slot
 * per input, and adds a FutureItemListener with its index to every input on the given executor.
 * With no inputs it completes at once with an empty list. get, isDone and isCancelled read the
 * delegate, and cancel cancels the inputs and then the delegate.
 */
package app.futures;

import app.listener.TaskRunnable;

import app.concurrent.TaskExecutor;

import camera.tasks.MainExecutor;

import app.tasks.FutureItemListener;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.m_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import app.support.ScopeArrays;

import app.ui3.TaggedWrapper;

import future.ResultHolder;

public final class FutureCombiner implements ListenableFuture, ResultHolder {
    public j_2 completer;
    public ArrayList futures;
    /**
     * When true, a failed input ends the untimed get's waiting loop early.
     */
    public final boolean allMustSucceed;
    public final m_2 delegate;
    /**
     * Counts the inputs still outstanding, starting at the number of inputs.
     */
    public final AtomicInteger remaining;
    public ArrayList values;

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timed get waits only on the delegate and does not step through the inputs as the
        // untimed get does.
        return (List) this.delegate.B.get(timeout, timeUnit);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        ArrayList arrayList = this.futures;
        if (arrayList != null && !isDone()) {
            Iterator it = arrayList.iterator();
            outer:
            while (it.hasNext()) {
                ListenableFuture listenableFuture = (ListenableFuture) it.next();
                // Calls get until the input reports done; when not every input must succeed, a
                // failure is swallowed and the now-done input is passed, while Errors and
                // interrupts always propagate.
                while (!listenableFuture.isDone()) {
                    try {
                        listenableFuture.get();
                    } catch (Error error) {
                        throw error;
                    } catch (InterruptedException interrupted) {
                        throw interrupted;
                    } catch (Throwable failure) {
                        // A failed input ends the wait early only when every input must succeed
                        if (this.allMustSucceed) {
                            break outer;
                        }
                    }
                }
            }
        }
        // The combined result or failure is always read from the delegate, never from the inputs
        // themselves.
        return (List) this.delegate.B.get();
    }

    public FutureCombiner(ArrayList arrayList, boolean allMustSucceed, TaskExecutor executor) {
        this.futures = arrayList;
        // For example, three inputs give a capacity of 3 here and a remaining count of 3.
        this.values = new ArrayList(arrayList.size());
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(this.futures.size());
        this.delegate = ScopeArrays.getFuture(new TaggedWrapper(this, 13));
        // Runs TaskRunnable kind 21 on the main executor once the combined future completes.
        addListener(new TaskRunnable(this, 21), MainExecutor.getInstance());
        // With no inputs no listeners are attached and the result is an empty copy of values.
        if (this.futures.isEmpty()) {
            this.completer.b(new ArrayList(this.values));
            return;
        }
        // The slots are filled with null first, so each listener can set its own index whatever
        // order the inputs finish in.
        for (int i = 0; i < this.futures.size(); i++) {
            this.values.add(null);
        }
        ArrayList arrayList2 = this.futures;
        int index = 0;
        while (index < arrayList2.size()) {
            ListenableFuture listenableFuture = (ListenableFuture) arrayList2.get(index);
            int next = index + 1;
            int current = index;
            // Each listener gets its input's index and the input itself, and runs on the executor
            // passed to the constructor.
            listenableFuture.addListener(new FutureItemListener(this, current, listenableFuture, 1), executor);
            index = next;
        }
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        m_2 safeFuture;
        ArrayList arrayList = this.futures;
        // When futures is null, only the delegate is cancelled.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ListenableFuture) it.next()).cancel(mayInterruptIfRunning);
            }
        }
        safeFuture = this.delegate;
        return safeFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.B.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.B.isDone();
    }

    /** The values gathered so far (ResultHolder's result); null once the combined future is done. */
    @Override
    public final Object getResult() {
        return this.values;
    }

    @Override
    public final void setResult(Object result) {
        this.values = (ArrayList) result;
    }

    /** The inputs still held (ResultHolder's listener); null once the combined future is done. */
    @Override
    public final Object getListener() {
        return this.futures;
    }

    @Override
    public final void setListener(Object listener) {
        this.futures = (ArrayList) listener;
    }
}
