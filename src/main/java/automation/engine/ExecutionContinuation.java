/*
 * Coroutine frame for EngineHelper.execute, with slots for a schedule holder, a pipeline spec, an
 * execution context, an execution result and a second helper beside result and label. On resume it
 * stores the value, sets the sign bit of label and calls execute on the owner with five null
 * arguments and this frame.
 */
package automation.engine;

import execution.ExecutionContext;
import pipeline.PipelineSpec;

public final class ExecutionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ScheduleHolder holder;
    public PipelineSpec spec;
    public ExecutionContext context;
    public ExecutionResult executionResult;
    public Object result;
    public int label;
    public EngineHelper helper;
    public final EngineHelper owner;

    public ExecutionContinuation(EngineHelper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, null, null, null, this);
    }
}
