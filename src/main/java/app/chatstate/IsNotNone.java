/*
 * Suspend lambda that maps a SyncStatus to whether it differs from NONE. invoke casts the
 * argument, create stores it in a fresh instance, and invokeSuspend does the comparison.
 */
package app.chatstate;

import results.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

public final class IsNotNone extends SuspendLambda implements Function2 {

    public Object source;

    public IsNotNone(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        IsNotNone newIsNotNone = new IsNotNone(2, continuation);
        newIsNotNone.source = obj;
        return newIsNotNone;
    }


    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((IsNotNone) create((SyncStatus) obj, (Continuation2) obj1)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes through throwOnFailure before the status is tested.
        CoroutineUtils.throwOnFailure(obj);
        // This compares the enum constant by reference. A null source is not NONE, so null yields
        // TRUE.
        return (SyncStatus) this.source != SyncStatus.NONE ? Boolean.TRUE : Boolean.FALSE;
    }
}
