/*
 * Continuation frame for ActivityBinding.process. When resumed, it keeps the result, sets the sign
 * bit of state, and calls process again with null and itself as the continuation.
 */
package app.flow;

import app.camera.stream.ActivityBinding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryOnSuspend extends ContinuationImpl {
    public final ActivityBinding owner;

    public RetryOnSuspend(ActivityBinding activity, ContinuationImpl continuation) {
        super(continuation);
        this.owner = activity;
    }


    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        state |= 0x80000000;
        return owner.process(null,this);
    }
}
