/*
 * Coroutine body that keeps the CoroutineScope it is created with and, when run, tests it with
 * F_2.C, then returns Unit without suspending.
 */
package app.player;

import Uj.F_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import pi.Continuation;

import qi.CoroutineSingletons;

import ri.SuspendLambda;

import g5.CoroutineUtils;

public final class PlayerScopeCheck extends SuspendLambda implements Function2 {
    public final BunnyVideoController this$0;
    public Object value;

    public PlayerScopeCheck(BunnyVideoController bunnyVideoController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = bunnyVideoController;
    }

    @Override // ri.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerScopeCheck playerScopeCheck = new PlayerScopeCheck(this.this$0, continuation);
        // The scope is stored here because invokeSuspend reads it from this field, not from its
        // own parameter.
        playerScopeCheck.value = obj;
        return playerScopeCheck;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts its first argument to CoroutineScope, so a value of any other type throws
        // ClassCastException.
        return ((PlayerScopeCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ri.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Whatever F_2.C returns, the only other step is reading a static field of
        // BunnyVideoController, and the result is Unit.
        if (F_2.C((CoroutineScope) this.value)) {
            int i = BunnyVideoController.$r8$clinit;
        }
        return Unit.INSTANCE;
    }
}
