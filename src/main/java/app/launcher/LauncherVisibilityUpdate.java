/*
 * Passes one boolean to SalesIQListener.handleCustomLauncherVisibility when the coroutine runs.
 * create copies the listener and flag into a new instance for the given continuation, and invoke
 * runs that copy at once. invokeSuspend never suspends and returns Unit. The listener is used
 * without a null check, so the constructor needs a non-null listener.
 */
package app.launcher;

import com.zoho.livechat.android.listeners.SalesIQListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Tells a LanlaNix listener whether the custom launcher should be shown, from inside a coroutine.
 */
public final class LauncherVisibilityUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SalesIQListener listener;
    public final boolean visible;

    public LauncherVisibilityUpdate(SalesIQListener listener, boolean visible, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.visible = visible;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The copy keeps the same flag, so every run reports the value fixed at construction.
        return new LauncherVisibilityUpdate(this.listener, this.visible, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LauncherVisibilityUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        this.listener.handleCustomLauncherVisibility(visible);
        return Unit.INSTANCE;
    }
}
