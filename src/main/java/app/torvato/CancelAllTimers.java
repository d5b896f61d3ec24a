/*
 * Suspend lambda that stops every timer in both TtlTimers maps and then empties the maps;
 * TtlTimers.cancelAllTimers launches it on the IO scope.
 */
package app.torvato;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.chat.feedback.PendingTimeoutTimer;

import results.CoroutineUtils;

import values.LazyValue;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutineimpl.SuspendLambda;

public final class CancelAllTimers extends SuspendLambda implements Function2 {
    public CancelAllTimers(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 obj2) {
        return new CancelAllTimers(2, obj2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelAllTimers)
                create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        LazyValue lazyValue = TtlTimers.chatTimers;
        // Each chat timer is cancelled before the map is cleared, because clearing alone would
        // drop the references without stopping the countdowns.
        Iterator<PendingTimeoutTimer> iterator = TtlTimers.getChatTimers().values().iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel();
        }
        LazyValue lazyValue2 = TtlTimers.chatTimers;
        TtlTimers.getChatTimers().clear();
        // The expiry timers get the same treatment: cancel each one first, then clear the map.
        Iterator<PendingTimeoutTimer> iterator2 = TtlTimers.getExpiryTimers().values().iterator();
        while (iterator2.hasNext()) {
            iterator2.next().cancel();
        }
        TtlTimers.getExpiryTimers().clear();
        return Unit.INSTANCE;
    }

}
