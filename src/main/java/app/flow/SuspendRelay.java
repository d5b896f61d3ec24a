/*
 * Continuation frame for ActivityBinding.refresh. On resumption it saves the result, sets the sign
 * bit of state, and calls refresh again, passing itself as the only argument.
 */
package app.flow;

import app.camera.stream.ActivityBinding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRelay extends ContinuationImpl {
    public final ActivityBinding owner;

    public SuspendRelay(ActivityBinding activity, ContinuationImpl continuation) {
        super(continuation);
        this.owner = activity;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        result = o;
        state |= 0x80000000;
        return owner.refresh(this);
    }

    public ActivityBinding source;
    public Object result;
    public int state;
}
