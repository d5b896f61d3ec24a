/*
 * Continuation for RemoteDataSource.captureAndUpload on the owner it was built with, with fields
 * for a descriptor, a source, a view state and two strings.
 */
package app.ui.callbacks;

import models.DebuggerEntry;

import continuations.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public final RemoteDataSource owner;
    public DebuggerEntry descriptor;
    public RemoteDataSource source;
    public ViewState helper;
    public String first;
    public String second;
    public Object result;
    public int flags;

    public FetchContinuation(RemoteDataSource dataSourceRepository, ContinuationImpl mutableEvents) {
        super(mutableEvents);
        owner = dataSourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        flags |= 0x80000000;
        return owner.captureAndUpload(null, null, this);
    }
}
