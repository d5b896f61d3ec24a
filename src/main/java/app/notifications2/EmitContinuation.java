/*
 * Resume point for a suspended SwitchingCollector.emit call: invokeSuspend records the result,
 * sets the top bit of labelBits, then calls emit again with a null value and this continuation.
 */
package app.notifications2;

import app.flow.collect.SwitchingCollector;

import continuation.Continuation2;

import suspension.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final SwitchingCollector owner;
    public int labelBits;
    public Object result;

    public EmitContinuation(SwitchingCollector owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= 0x80000000;
        return owner.emit(null, this);
    }
}
