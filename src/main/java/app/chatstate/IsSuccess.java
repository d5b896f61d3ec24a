/*
 * Suspend lambda that reports whether a SyncStatus equals SUCCESS; a fresh instance is built per
 * call through create and evaluated in invokeSuspend.
 */
package app.chatstate;

import results.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

public final class IsSuccess extends SuspendLambda implements Function2 {
    public Object source;

    public IsSuccess(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 obj2) {
        IsSuccess obj6 = new IsSuccess(2, obj2);
        obj6.source = obj;
        return obj6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast makes any argument that is not a SyncStatus throw ClassCastException before
        // anything runs.
        return ((IsSuccess)
                create((SyncStatus) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The result is autoboxed. A null source gives false, as do FAILED and NONE.
        return (SyncStatus) this.source == SyncStatus.SUCCESS;
    }
}
