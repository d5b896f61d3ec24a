/*
 * Coroutine frame for EngineHelper.runPipeline, holding slots for input, state, transform, mapper
 * and reducer functions, a helper, a schedule holder and a pipeline spec. On resume it saves the
 * incoming value, sets the sign bit of label and calls runPipeline with the owner, six nulls and
 * this frame.
 */
package automation.engine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pipeline.PipelineSpec;

public final class PipelineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public Object state;
    public Function2 transform;
    public Function1 mapper;
    public Function2 reducer;
    public EngineHelper helper;
    public ScheduleHolder holder;
    public PipelineSpec spec;
    public Object result;
    public int label;
    public Object value;
    public final EngineHelper owner;

    public PipelineContinuation(EngineHelper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EngineHelper.runPipeline(this.owner, null, null, null, null, null, null, this);
    }
}
