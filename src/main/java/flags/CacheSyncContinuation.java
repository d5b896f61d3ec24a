/*
 * Frame that keeps the Repository and the locals of a suspended syncCache call, including the
 * rebuild flag, and re-enters syncCache with itself when resumed.
 */
package flags;

import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;
import zc.c;

// Continuation of Repository.syncCache.
public final class CacheSyncContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object head;
    public c flags;
    public final Repository repo;
    public Object arg3;
    public boolean rebuild;
    public int state;
    public Object raw;

    public CacheSyncContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value handed back on resume is stored in raw, and the sign bit set on state tells
        // syncCache it is resuming rather than starting.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.repo.syncCache(null, false, null, null, this);
        // The suspension marker passes through so the caller keeps waiting; any finished value is
        // boxed in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
