/*
 * Frame that keeps the Repository, the listener, the ControlOptions and a holder object while a
 * getOrFetchChoice call is suspended, and re-enters that method with itself when resumed.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of Repository.getOrFetchChoice.
public final class ItemLoadContinuation extends ContinuationImpl {
    public final Repository repo;
    public ChoiceClickListener flagId;
    public Object raw;
    public int state;
    public ControlOptions domainKey;
    public Object holder;

    public ItemLoadContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value goes into raw, and the sign bit set on state marks the re-entry as a
        // resume.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.repo.getOrFetchChoice(null, null, null, this);
        // The suspension marker passes through unchanged; any other outcome is boxed in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
