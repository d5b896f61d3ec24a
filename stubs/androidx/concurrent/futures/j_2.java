// Stand-in for androidx.concurrent.futures.j_2, an obfuscated class of AndroidX concurrent futures
// (an AAR): completes a future once, with a value or an exception; d sets the exception.
package androidx.concurrent.futures;

import java.util.concurrent.CompletableFuture;

public final class j_2<T> {
    public final CompletableFuture<T> future = new CompletableFuture<>();

    /** Fails the future; false when it was already complete. */
    public boolean d(Throwable exception) {
        return future.completeExceptionally(exception);
    }
}
