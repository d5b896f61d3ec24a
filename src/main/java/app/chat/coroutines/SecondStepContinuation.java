/*
 * Holds the resume state of a suspended fetchByIds call and re-enters fetchByIds with itself when
 * resumed.
 */
package app.chat.coroutines;

import continuations.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RemoteDataSource dataSource;

    public SecondStepContinuation(RemoteDataSource remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so fetchByIds reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.fetchByIds(null, null, null, this);
    }
}
