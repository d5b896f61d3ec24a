/*
 * Suspend lambda of arity two that completes with the opposite of the boolean it receives: true
 * gives false and false gives true. invoke unboxes the argument, builds a new instance through
 * create with that value and runs invokeSuspend at once, so the result comes back without
 * suspending.
 */
package automation.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NegateBooleanAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

    public NegateBooleanAction(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        NegateBooleanAction action = new NegateBooleanAction(2, continuation);
        action.value = ((Boolean) value).booleanValue();
        return action;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Boolean value = (Boolean) p1;
        // Unboxing here throws NullPointerException for a null argument before any instance is
        // made.
        value.booleanValue();
        return ((NegateBooleanAction) create(value, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons singletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start result is rethrown rather than negated.
        kotlin.ResultKt.throwOnFailure(result);
        return Boolean.valueOf(!this.value);
    }
}
