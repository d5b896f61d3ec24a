/*
 * Coroutine body that makes one refreshPlayer call on its BunnyVideoController and returns Unit
 * without suspending; the scope it is given is never read.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import pi.Continuation;

import qi.CoroutineSingletons;

import ri.SuspendLambda;

import g5.CoroutineUtils;

public final class PlayerResumeTask extends SuspendLambda implements Function2 {
    public final BunnyVideoController this$0;

    public PlayerResumeTask(BunnyVideoController bunnyVideoController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bunnyVideoController;
    }

    @Override // ri.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create drops its first argument, so every invoke runs a new instance that knows only the
        // controller.
        return new PlayerResumeTask(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerResumeTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the controller is touched at all.
        CoroutineUtils.throwOnFailure(obj);
        int i = BunnyVideoController.$r8$clinit;
        this.this$0.refreshPlayer();
        return Unit.INSTANCE;
    }
}
