/*
 * Holds the result and label for a suspended ChatStateFlow.emit. invokeSuspend stores the result,
 * sets label's sign bit, then re-enters emit with null and this object.
 */
package webview.player;

import app.chatstate.ChatStateFlow;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final ChatStateFlow collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(ChatStateFlow flowCollector, Continuation2 continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
