/*
 * Continuation for RemoteDataSource.getCustomerApiUrl on its owner. Resuming stores the outcome,
 * sets the top bit of flags, and passes only itself; it may throw LayoutException.
 */
package app.ui.callbacks;

import continuations.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public final RemoteDataSource owner;
    public Object result;
    public int flags;

    public StepOneContinuation(RemoteDataSource dataSourceRepository, ContinuationImpl mutableEvents) {
        super(mutableEvents);
        owner = dataSourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) throws LayoutException {
        result = outcome;
        flags |= 0x80000000;
        return owner.getCustomerApiUrl(this);
    }
}
