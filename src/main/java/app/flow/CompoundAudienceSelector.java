/*
 * Suspend lambda that tests whether its bound argument is anything other than
 * CheckableOwnerA.LOCAL. create binds the argument to value, and invoke builds a fresh instance
 * and runs invokeSuspend at once, which returns the Boolean without ever suspending.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CompoundAudienceSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public CompoundAudienceSelector(final int arity, final Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(final Object ownerA, final Continuation continuation) {
        final CompoundAudienceSelector selector = new CompoundAudienceSelector(2, continuation);
        selector.value = ownerA;
        return selector;
    }

    @Override
    public final Object invoke(Object a, Object o) {
        return ((CompoundAudienceSelector) create((CheckableOwnerA) a, (Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons leftCoroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any work is done.
        ResultKt.throwOnFailure(o);
        // This is a reference comparison, so any other object, including null, yields true.
        return value != CheckableOwnerA.LOCAL;
    }
}
