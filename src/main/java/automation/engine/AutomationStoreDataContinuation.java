package automation.engine;

import com.urbanairship.automation.engine.AutomationStore;

/**
 * Holds the data of AutomationStore.d between suspensions.
 */
public final class AutomationStoreDataContinuation extends ri.c {
    public Object result;
    public int label;
    public Object data;
    public final AutomationStore store;

    public AutomationStoreDataContinuation(AutomationStore store, ri.c continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return AutomationStore.d(this.store, this);
    }
}
