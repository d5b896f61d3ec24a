/*
 * Suspension frame for TypedArrayUtils.resolvePayload that holds the payload and the resumed
 * result. On resume it sets the sign bit of labelBits and calls resolvePayload again with null
 * arguments and itself.
 */
package app.tracking;

import app.camera.stream.TypedArrayUtils;

import continuation.Continuation2;
import suspending.ContinuationImpl;

public final class PayloadContinuation extends ContinuationImpl {
    public EventPayload payload;
    public Object result;
    public int labelBits;

    public PayloadContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return TypedArrayUtils.resolvePayload(null, null, this);
    }
}
