/*
 * Continuation frame for ActivityBinding.update. When resumed, it keeps the result, sets the sign
 * bit of state, and calls update again with null and itself as the continuation.
 */
package app.flow;

import app.camera.stream.ActivityBinding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryOnSuspendAlt extends ContinuationImpl {
    public final ActivityBinding owner;

    public RetryOnSuspendAlt(ActivityBinding activity, ContinuationImpl continuation) {
        super(continuation);
        this.owner = activity;
    }


    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        state |= 0x80000000;
        return owner.update(null,this);
    }
}
