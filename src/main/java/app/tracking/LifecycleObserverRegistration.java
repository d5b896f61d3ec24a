/*
 * Coroutine body that passes a SessionMonitor into process-wide state reached through
 * ProcessLifecycleOwner, in one step and without suspending. create builds a new copy bound to a
 * new continuation. invoke runs that copy at once with Unit. invokeSuspend rethrows a failed
 * resume value before doing its work, then returns Unit.
 */
package app.tracking;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.seldevel.SessionMonitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import results.CoroutineUtils;

public final class LifecycleObserverRegistration extends SuspendLambda implements Function2 {
    public final SessionMonitor monitor;

    public LifecycleObserverRegistration(SessionMonitor sessionMonitor, Continuation2 continuation) {
        super(2, continuation);
        this.monitor = sessionMonitor;
    }

    @Override // coroutineimpl.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new LifecycleObserverRegistration(this.monitor, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument only satisfies Function2; create ignores it and copies just
        // the monitor.
        return ((LifecycleObserverRegistration) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutineimpl.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        ProcessLifecycleOwner.M.J.a(this.monitor);
        return Unit.INSTANCE;
    }
}
