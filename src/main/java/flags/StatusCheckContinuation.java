/*
 * Frame for a suspended rawJson call that keeps the Repository, the key, the force flag and a
 * holder object between suspensions.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of Repository.rawJson.
public final class StatusCheckContinuation extends ContinuationImpl {
    public String key;
    public final Repository repo;
    public boolean force;
    public int state;
    public Object store;
    public Object holder;

    public StatusCheckContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Here the resume value goes into store rather than a raw field, and the sign bit set on
        // state marks the re-entry into rawJson as a resume.
        this.store = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.repo.rawJson(null, false, this);
        // The suspension marker is returned as is; any other outcome is boxed in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
