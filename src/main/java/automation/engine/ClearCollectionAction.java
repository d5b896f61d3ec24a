package automation.engine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument suspend lambda bound to an AutomationEngine.
 */
public final class ClearCollectionAction extends ri.i_2 implements Function2 {
    public final AutomationEngine owner;

    public ClearCollectionAction(AutomationEngine engine, pi.c continuation) {
        super(2, continuation);
        this.owner = engine;
    }

    @Override
    public pi.c create(Object value, pi.c continuation) {
        // Only the owner is copied, so the value argument is ignored.
        return new ClearCollectionAction(this.owner, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each call builds a new action, so no state carries over between runs.
        ClearCollectionAction action = (ClearCollectionAction) create((CoroutineScope) p1, (pi.c) p2);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        qi.a_2 singletons = qi.a_2.COROUTINE_SUSPENDED;
        g5.a_2.C(result);
        // Applies PendingConsentChat.INSTANCE to the owner's items through
        // kotlin.collections.G_2.B.
        kotlin.collections.G_2.B(this.owner.items, PendingConsentChat.INSTANCE);
        return Unit.INSTANCE;
    }
}
