/*
 * Frame for a suspended fetchAndCache call; it keeps the Repository plus the loop state the call
 * needs after resuming (an iterator, the item list, a position and a total) along with a
 * RoomDatabase, an AudienceRecord and an id.
 */
package flags;

import androidx.room.RoomDatabase;
import app.audience2.AudienceRecord;
import java.util.Iterator;
import java.util.List;
import mi.Result;
import qi.CoroutineSingletons;
import ri.ContinuationImpl;

// Continuation of Repository.fetchAndCache.
public final class RepositoryFetchContinuation extends ContinuationImpl {
    public Iterator cursor;
    public List items;
    public Object raw;
    public Repository receiver;
    public final Repository repo;
    public RoomDatabase room;
    public AudienceRecord rec;
    public String id;
    public int pos;
    public int total;
    public int state;

    public RepositoryFetchContinuation(Repository repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // raw takes the resume value, and the sign bit set on state tells fetchAndCache this is a
        // resume, so it continues with the saved loop state.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.repo.fetchAndCache(null, null, this);
        // The suspension marker passes through unchanged; a completed value is boxed in Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
