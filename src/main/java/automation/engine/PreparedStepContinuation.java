package automation.engine;

/**
 * Holds the state of EngineHelper.prepare between suspensions.
 */
public final class PreparedStepContinuation extends ri.c {
    public int label;
    public Object result;
    public final EngineHelper helper;

    public PreparedStepContinuation(EngineHelper helper, ri.c continuation) {
        super(continuation);
        this.helper = helper;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object executionResult = EngineHelper.prepare(this.helper, null, null, this);
        // Only a finished value is wrapped in mi.u_2; the suspension marker must pass up unwrapped
        // so the caller still suspends.
        if (executionResult == qi.a_2.COROUTINE_SUSPENDED) {
            return executionResult;
        }
        return new mi.u_2(executionResult);
    }
}
