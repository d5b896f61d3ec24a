/*
 * Small frame for a suspended validate call that keeps only the ChatLoadCoroutine, the resume
 * value and the state.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of ChatLoadCoroutine.validate.
public final class ValidateContinuation extends ContinuationImpl {
    public Object raw;
    public int state;
    public final ChatLoadCoroutine owner;

    public ValidateContinuation(ChatLoadCoroutine owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // raw takes the resume value, and the sign bit set on state marks the re-entry into
        // validate as a resume.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.owner.validate(null, null, this);
        // The suspension marker is returned unchanged; anything else is boxed in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
