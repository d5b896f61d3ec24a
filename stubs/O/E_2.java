// Stand-in for O.E_2, an obfuscated class of CameraX's internals: one camera instance. state is its
// start state (1 not started, 2 starting, 3 start failed, 4 started, 5 shut down); pendingInit the
// start under way, shutdownFuture its shutdown; handler runs its retries and n is the retry
// pending; o the display watcher made when first needed; a the camera repository; d the executor
// of its camera work; coordinator tells providers of changes. lock guards the state.
package O;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Lazy;

public final class E_2 {
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Coordinator coordinator = new Coordinator();
    public int state = 1;
    public ListenableFuture<?> pendingInit;
    public ListenableFuture<?> shutdownFuture;
    public final F0_2 n;
    public final Lazy<K0_2> o;
    public final a0_2 a;
    public final Executor d;

    public E_2(F0_2 retry, Lazy<K0_2> watcher, a0_2 repository, Executor executor) {
        this.n = retry;
        this.o = watcher;
        this.a = repository;
        this.d = executor;
    }

    /** Stops a pending start; a start already done is left as it is. */
    public static void cancelPending(ListenableFuture<?> pendingInit) {
        if (pendingInit != null) {
            pendingInit.cancel(true);
        }
    }

    /** Who is told of camera changes. */
    public static final class Coordinator {
        public final List<Object> listeners = new ArrayList<>();
    }
}
