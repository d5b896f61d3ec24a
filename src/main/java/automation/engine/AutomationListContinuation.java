/*
 * Coroutine frame for ScheduleStorageHolder.collect, with public list and storage slots beside
 * result and label. Each resume stores the incoming value, ORs Integer.MIN_VALUE into label and
 * calls collect with the owner passed to the constructor, a null argument and this frame.
 */
package automation.engine;

import java.util.ArrayList;

public final class AutomationListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList list;
    public Object result;
    public int label;
    public ScheduleStorageHolder storage;
    public final ScheduleStorageHolder owner;

    public AutomationListContinuation(ScheduleStorageHolder storage, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScheduleStorageHolder.collect(this.owner, null, this);
    }
}
