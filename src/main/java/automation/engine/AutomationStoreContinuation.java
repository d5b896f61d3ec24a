/*
 * Coroutine frame that resumes AutomationStore.c for the store given at construction. On each
 * resume, invokeSuspend saves the incoming value in result, ORs Integer.MIN_VALUE into label and
 * calls AutomationStore.c with the store, a null middle argument and this frame.
 */
package automation.engine;

import com.urbanairship.automation.engine.AutomationStore;

public final class AutomationStoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final AutomationStore store;

    public AutomationStoreContinuation(AutomationStore store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AutomationStore.c(this.store, null, this);
    }
}
