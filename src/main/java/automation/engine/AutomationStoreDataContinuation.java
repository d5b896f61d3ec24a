/*
 * Coroutine frame for AutomationStore.d, with a data slot beside result and label. Resuming stores
 * the value, sets the sign bit of label and calls AutomationStore.d(store, this), returning its
 * result unchanged, COROUTINE_SUSPENDED included.
 */
package automation.engine;

import com.urbanairship.automation.engine.AutomationStore;

public final class AutomationStoreDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object data;
    public final AutomationStore store;

    public AutomationStoreDataContinuation(AutomationStore store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AutomationStore.d(this.store, this);
    }
}
