package automation.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that returns its Boolean argument unchanged.
 */
public final class IdentityBooleanAction extends ri.i_2 implements Function2 {
    public boolean value;

    public IdentityBooleanAction(int arity, pi.c continuation) {
        super(arity, continuation);
    }

    @Override
    public pi.c create(Object value, pi.c continuation) {
        IdentityBooleanAction action = new IdentityBooleanAction(2, continuation);
        // The boolean is copied into the new action, and invokeSuspend returns it.
        action.value = ((Boolean) value).booleanValue();
        return action;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Boolean value = (Boolean) p1;
        // Unboxing first means a null argument throws before any action is built.
        value.booleanValue();
        return ((IdentityBooleanAction) create(value, (pi.c) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        qi.a_2 singletons = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        return Boolean.valueOf(this.value);
    }
}
