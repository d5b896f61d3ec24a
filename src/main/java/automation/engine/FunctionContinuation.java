/*
 * Coroutine frame for ScheduleStorageHolder.apply, with transform and value slots beside result
 * and label. Each resume saves the value, sets the sign bit of label and calls apply with the
 * owner storage, two nulls and this frame, returning whatever apply returns.
 */
package automation.engine;

import kotlin.jvm.functions.Function1;

public final class FunctionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Function1 transform;
    public Object result;
    public int label;
    public Object value;
    public final ScheduleStorageHolder owner;

    public FunctionContinuation(ScheduleStorageHolder storage, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScheduleStorageHolder.apply(this.owner, null, null, this);
    }
}
