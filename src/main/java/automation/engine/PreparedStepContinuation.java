/*
 * Coroutine frame for EngineHelper.prepare that also wraps a completed value. invokeSuspend
 * records the resumed value, sets the sign bit of label and calls prepare with the helper, two
 * nulls and this frame.
 */
package automation.engine;

public final class PreparedStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final EngineHelper helper;

    public PreparedStepContinuation(EngineHelper helper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object executionResult = EngineHelper.prepare(this.helper, null, null, this);
        // Wrapping the suspension marker would hide it from the caller, so it is returned as is;
        // any other value is boxed in a new mi.Result.
        if (executionResult == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return executionResult;
        }
        return new mi.Result(executionResult);
    }
}
