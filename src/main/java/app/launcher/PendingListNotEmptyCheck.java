/*
 * Coroutine body that reports whether a pending-items list holds anything, returning a Boolean as
 * the coroutine result. The list is fetched from pendingItems.getValue() when invokeSuspend runs
 * and cast to ArrayList, so the answer reflects the list at that moment. An empty list gives
 * false; one or more items give true.
 */
package app.launcher;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PendingListNotEmptyCheck extends SuspendLambda implements Function2<Object, Object, Object> {

    public final mi.m_2 pendingItems;

    public PendingListNotEmptyCheck(mi.m_2 pendingItems, Continuation completion) {
        super(2, completion);
        this.pendingItems = pendingItems;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new PendingListNotEmptyCheck(pendingItems, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PendingListNotEmptyCheck) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        LauncherManager instance = LauncherManager.instance;
        // The comparison's boolean is autoboxed to Boolean, which is what the Object return
        // carries back.
        return ((ArrayList) pendingItems.getValue()).size() > 0;
    }
}
