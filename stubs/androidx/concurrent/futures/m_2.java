// Stand-in for androidx.concurrent.futures.m_2, an obfuscated class of AndroidX concurrent futures
// (an AAR): the future a resolver's completer completes. B is the future underneath, the one
// the completer (j_2) sets.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class m_2 implements ListenableFuture<Object> {
    public final CompletableFuture<Object> B;

    @SuppressWarnings("unchecked")
    public m_2(j_2<?> completer) {
        this.B = (CompletableFuture<Object>) (CompletableFuture<?>) completer.future;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        B.whenComplete((value, failure) -> executor.execute(listener));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return B.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return B.isCancelled();
    }

    @Override
    public boolean isDone() {
        return B.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return B.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return B.get(timeout, unit);
    }
}
