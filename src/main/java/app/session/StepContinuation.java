/*
 * When resumed, this continuation stores the resume value, sets the sign bit of resumeFlags and
 * hands control back to owner.step with itself, returning step's result as is.
 */
package app.session;

public final class StepContinuation extends ri.c {
    public int resumeFlags;
    public Object result;
    public final StepRunner owner;

    public StepContinuation(StepRunner owner, pi.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark the call as resumed through this continuation
        resumeFlags |= Integer.MIN_VALUE;
        return owner.step(this);
    }
}
