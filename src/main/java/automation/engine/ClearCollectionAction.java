/*
 * Suspend lambda of arity two that, when run, calls removeAll over the owner engine's items
 * collection and completes with Unit. invoke builds a fresh instance bound to the same engine and
 * the given continuation and runs it at once, so it returns without suspending; the scope argument
 * is only cast, never read.
 */
package automation.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearCollectionAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AutomationEngine owner;

    public ClearCollectionAction(AutomationEngine engine, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = engine;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored: the new lambda carries only the owner engine, so each
        // call gets an independent instance with no captured input.
        return new ClearCollectionAction(this.owner, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ClearCollectionAction action = (ClearCollectionAction) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons singletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda is started with a failed result, throwOnFailure rethrows it, so the
        // removal runs only on a successful start.
        kotlin.ResultKt.throwOnFailure(result);
        // Applies PendingConsentChat.INSTANCE to the owner's items through
        // kotlin.collections.CollectionsKt.removeAll.
        kotlin.collections.CollectionsKt.removeAll(this.owner.items, PendingConsentChat.INSTANCE);
        return Unit.INSTANCE;
    }
}
