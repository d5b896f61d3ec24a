/*
 * Runs TimeUtil.sync once on a coroutine as a two-argument suspend lambda. invoke casts its scope
 * and continuation, builds a fresh instance through create and runs invokeSuspend with Unit.
 * invokeSuspend rethrows a failed resume result before syncing, so a failure skips the sync, and
 * otherwise returns Unit.
 */
package app.chat.ui;

import time.TimeUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ChatInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives; obj is ignored
        // because the lambda captures no state.
        return new ChatInitTask(2, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ChatInitTask) create((CoroutineScope) coroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        TimeUtil.sync();
        return Unit.INSTANCE;
    }

    public ChatInitTask(int i, Continuation completion) {
        super(i, completion);
    }
}
