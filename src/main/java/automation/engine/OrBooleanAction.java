package automation.engine;

import kotlin.Unit;

/**
 * Suspend lambda taking two Booleans and a continuation, and returning their logical OR.
 */
public final class OrBooleanAction extends ri.i_2 implements zi.l_2 {
    public boolean right;
    public boolean left;

    public OrBooleanAction(int arity, pi.c continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Boolean left = (Boolean) p1;
        // Both arguments are unboxed before an action is built, so either being null throws.
        left.booleanValue();
        Boolean right = (Boolean) p2;
        right.booleanValue();
        // Each call builds a new action, so no state carries over between runs.
        OrBooleanAction action = new OrBooleanAction(3, (pi.c) p3);
        action.left = left.booleanValue();
        action.right = right.booleanValue();
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        qi.a_2 singletons = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        return Boolean.valueOf(this.left || this.right);
    }
}
