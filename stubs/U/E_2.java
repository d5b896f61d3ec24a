// Stand-in for U.E_2, an obfuscated class of CameraX's internals: a camera the repository holds;
// release closes it and gives the future of its closing.
package U;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class E_2 {
    public final String id;
    private final CompletableFuture<Object> closed = new CompletableFuture<>();

    public E_2(String id) {
        this.id = id;
    }

    public ListenableFuture<Object> release() {
        closed.complete(null);
        return new ListenableFuture<Object>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                closed.whenComplete((v, t) -> executor.execute(listener));
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return closed.isDone();
            }

            @Override
            public Object get() throws InterruptedException, ExecutionException {
                return closed.get();
            }

            @Override
            public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return closed.get(timeout, unit);
            }
        };
    }
}
