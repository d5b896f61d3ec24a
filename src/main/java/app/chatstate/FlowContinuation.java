/*
 * Resumable state for RegistryCollector.emit, keeping the downstream FlowCollector and the label
 * across a suspension.
 */
package app.chatstate;

import collectors.RegistryCollector;

import flowcore.FlowCollector;

import coroutinebase.Continuation2;

import coroutineimpl.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public final RegistryCollector owner;
    public int label;
    public FlowCollector source;
    public Object result;

    public FlowContinuation(RegistryCollector source, Continuation2 continuation2) {
        super(continuation2);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added to label before emit is re-entered with null and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
