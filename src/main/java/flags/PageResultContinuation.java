/*
 * Frame for a suspended ItemStore.loadResult call that keeps only the store, the resume value and
 * the state.
 */
package flags;

import ri.ContinuationImpl;

// Continuation of ItemStore.loadResult.
public final class PageResultContinuation extends ContinuationImpl {
    public Object result;
    public final ItemStore repo;
    public int state;

    public PageResultContinuation(ItemStore itemStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = itemStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume value is kept in result, and the sign bit set on state tells loadResult to
        // continue rather than start over; its outcome is returned unwrapped.
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.repo.loadResult(null, this);
    }
}
