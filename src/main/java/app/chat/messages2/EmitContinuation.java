/*
 * Holds the resume state of a FlowEmitter's emit call. On resume it records the value, sets
 * label's sign bit and calls emit again with itself.
 */
package app.chat.messages2;

import app.ui.listeners.FlowEmitter;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowEmitter collector;

    public EmitContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.collector = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without the sign bit, emit would treat this as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
