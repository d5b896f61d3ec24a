// Stand-in for Coil's lifecycle observer of awaitStarted (io.coil-kt:coil, an AAR): resumes the
// waiting continuation once the lifecycle is started.
package coil.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class _Lifecycles$awaitStarted$2$1 implements DefaultLifecycleObserver {
    private final CancellableContinuation<Unit> continuation;

    public _Lifecycles$awaitStarted$2$1(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (continuation.isActive()) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
