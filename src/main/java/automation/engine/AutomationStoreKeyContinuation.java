/*
 * Coroutine frame for AutomationStore.e, with two string slots, key and type, beside result and
 * label. invokeSuspend records the resumed value, sets the sign bit of label and calls
 * AutomationStore.e again with the store, two nulls and this frame.
 */
package automation.engine;

import com.urbanairship.automation.engine.AutomationStore;

public final class AutomationStoreKeyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public String type;
    public final AutomationStore store;

    public AutomationStoreKeyContinuation(AutomationStore store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AutomationStore.e(this.store, null, null, this);
    }
}
