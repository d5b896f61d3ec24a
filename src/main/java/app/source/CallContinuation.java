/*
 * Continuation for the suspending `SourceHandler.getBytes`. On resumption it records the value,
 * flags the resumption in `label`, and calls `getBytes` again with itself so the call can continue
 * from its saved state.
 */
package app.source;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallContinuation extends ContinuationImpl {
    /**
     * Handler whose `getBytes` call is re-entered on every resumption.
     */
    public final SourceHandler handler;
    public Object result;
    public int label;

    public CallContinuation(SourceHandler sourceHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = sourceHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object fetch;
        this.result = obj;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null, since the resumed call works from the state held in
        // this continuation.
        fetch = this.handler.getBytes(null, null, this);
        return fetch;
    }
}
