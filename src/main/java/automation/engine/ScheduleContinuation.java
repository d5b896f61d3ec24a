/*
 * Coroutine frame for EngineHelper.evaluate, with slots for criteria, a value, a name, a group, a
 * JSON payload, a flag and an execution context.
 */
package automation.engine;

import criteria.Criteria;
import execution.ExecutionContext;
import json.JsonPayload;

public final class ScheduleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Criteria criteria;
    public Object value;
    public String name;
    public String group;
    public JsonPayload json;
    public boolean flag;
    public Object result;
    public int label;
    public ExecutionContext context;
    public final EngineHelper owner;

    public ScheduleContinuation(EngineHelper owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes evaluate with the owner and four nulls after recording the value and setting the
        // sign bit of label; COROUTINE_SUSPENDED is returned as is, while a finished value is
        // wrapped in a new mi.Result.
        Object evaluated = EngineHelper.evaluate(this.owner, null, null, null, null, this);
        if (evaluated == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return evaluated;
        }
        return new mi.Result(evaluated);
    }
}
