/*
 * Continuation for RemoteDataSource.saveScreenCapture on its owner. Resuming stores the outcome,
 * sets the top bit of flags, and re-enters with null arguments; it may throw LayoutException.
 */
package app.ui.callbacks;

import continuations.ContinuationImpl;

public final class StepFourContinuation extends ContinuationImpl {
    public final RemoteDataSource owner;
    public Object result;
    public int flags;

    public StepFourContinuation(RemoteDataSource dataSourceRepository, ContinuationImpl mutableEvents) {
        super(mutableEvents);
        owner = dataSourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) throws LayoutException {
        result = outcome;
        flags |= 0x80000000;
        return owner.saveScreenCapture(null, null, this);
    }
}
