/*
 * Holds the resume state of a suspended fetchRecords call on a RemoteDataSource, and re-enters
 * fetchRecords with itself when resumed.
 */
package app.chat.coroutines;

import continuations.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RemoteDataSource dataSource;

    public FirstStepContinuation(RemoteDataSource remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so fetchRecords reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.fetchRecords(null, null, null, false, null, null, null, null, this);
    }
}
