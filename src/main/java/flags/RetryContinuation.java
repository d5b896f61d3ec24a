/*
 * Frame for a suspended fetchMe call that keeps the Repository, a receiver and a flag id until the
 * call resumes.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of Repository.fetchMe.
public final class RetryContinuation extends ContinuationImpl {
    public String flagId;
    public Object raw;
    public Repository receiver;
    public final Repository repo;
    public int state;

    public RetryContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // raw stores the resume value, and setting the sign bit of state tells fetchMe it is
        // continuing an earlier suspension.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.repo.fetchMe(null, this);
        // The suspension marker passes through so the caller waits; a finished value is wrapped in
        // Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
