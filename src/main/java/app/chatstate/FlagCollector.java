/*
 * Suspend lambda that returns its Boolean argument unchanged. invoke builds a fresh instance
 * through create, which unboxes the argument into source, and then runs invokeSuspend on that
 * instance.
 */
package app.chatstate;

import results.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

public final class FlagCollector extends SuspendLambda implements Function2 {
    public boolean source;

    public FlagCollector(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 obj2) {
        FlagCollector obj6 = new FlagCollector(2, obj2);
        // Unboxing throws NullPointerException when obj is null.
        obj6.source = ((Boolean) obj).booleanValue();
        return obj6;
    }

    @Override
    public final Object invoke(Object bool, Object continuation2) {
        Boolean bool4 = (Boolean) bool;
        bool4.booleanValue();
        return ((FlagCollector) create(bool4, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value goes through throwOnFailure before the flag is returned.
        CoroutineUtils.throwOnFailure(obj);
        // For example, invoke(true, c) returns Boolean.TRUE.
        return Boolean.valueOf(this.source);
    }

}
