/*
 * Frame that keeps the ChatLoadCoroutine and the locals of a suspended resolve call, and re-enters
 * resolve with itself when resumed.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of ChatLoadCoroutine.resolve.
public final class ResolveContinuation extends ContinuationImpl {
    public Object item;
    public Object other;
    public String name;
    public Object raw;
    public final ChatLoadCoroutine owner;
    public int state;
    public Object presenter;

    public ResolveContinuation(ChatLoadCoroutine chatLoadCoroutine, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = chatLoadCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value goes into raw, and the sign bit of state marks a resume; resolve is
        // static, so the owner is passed in as its first argument.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = ChatLoadCoroutine.resolve(this.owner, null, null, null, this);
        // The suspension marker is returned unchanged; any other outcome is boxed in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
