/*
 * Resumable state for FlowEmitter.emit: it stores the resumed value and the label, then re-enters
 * emit with itself as the continuation.
 */
package app.chatstate;

import app.ui.listeners.FlowEmitter;

import coroutinebase.Continuation2;

import coroutineimpl.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowEmitter owner;
    public int label;
    public Object result;

    public EmitContinuation(FlowEmitter owner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed onto the saved label before emit reads it back.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
