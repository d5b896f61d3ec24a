/*
 * Frame that keeps the Repository and the saved arguments of a suspended sync call, including the
 * force flag, and re-enters sync with itself when resumed.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of Repository.sync.
public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public final Repository repo;
    public int state;
    public Object arg0;
    public Object arg1;
    public boolean force;
    public Object arg2;
    public Object arg3;
    public Object arg4;

    public SyncContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is kept in result, and setting the sign bit of state signals sync that
        // this entry continues a suspension.
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.repo.sync(null, false, null, null, this);
        // The suspension marker passes through unchanged; a completed value is wrapped in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
