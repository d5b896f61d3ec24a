/*
 * Coroutine body bound to one ActionListener. create ignores its first argument and returns a new
 * instance sharing the same listener, and invoke runs that instance straight away, so nothing here
 * suspends.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda that calls the listener's onMessageRequested once and completes with Unit.
 */
public final class ViewModelLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionListener owner;

    public ViewModelLaunch(ActionListener listener, Continuation continuation) {
        super(2, continuation);
        this.owner = listener;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ViewModelLaunch(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object o) {
        // The scope is only cast; an argument that is not a CoroutineScope fails here.
        return ((ViewModelLaunch) create((CoroutineScope) scope, (Continuation)o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons leftCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the listener is touched, so onMessageRequested
        // is skipped on failure.
        ResultKt.throwOnFailure(o);
        owner.onMessageRequested();
        return Unit.INSTANCE;
    }
}
