/*
 * Suspend lambda of arity three that combines two booleans with logical OR: left false with right
 * true gives true, and only false with false gives false. invoke unboxes both arguments, which
 * throws on null, then copies them into a new instance bound to the third argument as continuation
 * and runs it without suspending.
 */
package automation.engine;

import kotlin.Unit;

public final class OrBooleanAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public boolean right;
    public boolean left;

    public OrBooleanAction(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Boolean left = (Boolean) p1;
        left.booleanValue();
        Boolean right = (Boolean) p2;
        right.booleanValue();
        OrBooleanAction action = new OrBooleanAction(3, (kotlin.coroutines.Continuation) p3);
        action.left = left.booleanValue();
        action.right = right.booleanValue();
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons singletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.left || this.right);
    }
}
