/*
 * Frame for a suspended ItemStore.load call that keeps the store and the locale between
 * suspensions.
 */
package flags;

import ri.ContinuationImpl;

// Continuation of ItemStore.load.
public final class PageLoadContinuation extends ContinuationImpl {
    public final ItemStore repo;
    public ItemStore store;
    public int state;
    public String locale;
    public Object raw;

    public PageLoadContinuation(ItemStore itemStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repo = itemStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // raw receives the resume value and the sign bit of state marks a resume; load's outcome
        // is returned without a Result box.
        this.raw = result;
        this.state |= Integer.MIN_VALUE;
        return this.repo.load(null, this);
    }
}
