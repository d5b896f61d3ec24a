/*
 * Frame for a suspended refreshAudience call that keeps the Repository, the flag id, the refresh
 * type and any caught Throwable until the call resumes.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of Repository.refreshAudience.
public final class ErrorHandlingContinuation extends ContinuationImpl {
    public String flagId;
    public RefreshState type;
    public Repository receiver;
    public final Repository repo;
    public Object raw;
    public int state;
    public Throwable err;

    public ErrorHandlingContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // raw takes the resume value, and setting the sign bit of state signals refreshAudience
        // that this entry continues an earlier suspension.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.repo.refreshAudience(null, this);
        // The suspension marker is returned unchanged so the caller waits; a completed value is
        // wrapped in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
