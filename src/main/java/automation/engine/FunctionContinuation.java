package automation.engine;

import kotlin.jvm.functions.Function1;

/**
 * Holds the transform and value of ScheduleStorageHolder.apply between suspensions.
 */
public final class FunctionContinuation extends ri.c {
    public Function1 transform;
    public Object result;
    public int label;
    public Object value;
    public final ScheduleStorageHolder owner;

    public FunctionContinuation(ScheduleStorageHolder storage, pi.c continuation) {
        super(continuation);
        this.owner = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return ScheduleStorageHolder.apply(this.owner, null, null, this);
    }
}
