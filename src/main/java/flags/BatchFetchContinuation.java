/*
 * Frame that holds the locals of a suspended filterAndSortChoices call, such as the iterator and
 * the start time, and re-enters that static method with itself when resumed.
 */
package flags;

import app.audience2.AudienceRecord;
import app.audience2.AudienceSelector;
import app.timing.ContactUtils;
import java.util.Iterator;
import pi.Continuation;
import ri.ContinuationImpl;

// Continuation of ContactUtils.filterAndSortChoices.
public final class BatchFetchContinuation extends ContinuationImpl {
    public AudienceSelector audienceResolver;
    public AudienceRecord record;
    public Object current;
    public long begin;
    public Object raw;
    public int state;
    public Iterator it;

    public BatchFetchContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is kept in raw, and the sign bit set on state marks the next entry as a
        // resume rather than a fresh call; the outcome is returned as is, without a Result box.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        return ContactUtils.filterAndSortChoices(null, false, null, 0L, null, this);
    }
}
