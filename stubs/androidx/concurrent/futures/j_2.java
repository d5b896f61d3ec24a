// Stand-in for androidx.concurrent.futures.j_2, an obfuscated class of AndroidX concurrent futures
// (an AAR): completes a future once, with a value or an exception; b sets the value, d the
// exception.
package androidx.concurrent.futures;

import java.util.concurrent.CompletableFuture;

public final class j_2<T> {
    public final CompletableFuture<T> future = new CompletableFuture<>();

    /** Completes the future with value; false when it was already complete. */
    @SuppressWarnings("unchecked")
    public boolean b(Object value) {
        return future.complete((T) value);
    }

    /** Fails the future; false when it was already complete. */
    public boolean d(Throwable exception) {
        return future.completeExceptionally(exception);
    }

    /** Cancels the future (c); false when it was already complete. */
    public boolean c() {
        return future.cancel(false);
    }

    /** Completes the future with value, as b does. */
    public boolean set(Object value) {
        return b(value);
    }

    /** Fails the future, as d does. */
    public boolean setException(Throwable exception) {
        return d(exception);
    }

    /** Runs listener on executor once the future is cancelled. */
    public void a(Runnable listener, java.util.concurrent.Executor executor) {
        future.whenComplete((value, failure) -> {
            if (future.isCancelled()) {
                executor.execute(listener);
            }
        });
    }
}
