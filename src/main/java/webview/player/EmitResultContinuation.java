/*
 * Saved state for ChatStateFlow.emit across a suspension. invokeSuspend records the result it is
 * resumed with, sets label's top bit, and re-invokes emit with a null value and this continuation.
 */
package webview.player;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

import app.chatstate.ChatStateFlow;

public final class EmitResultContinuation extends ContinuationImpl {
    public final ChatStateFlow collector;
    public int label;
    public Object result;

    public EmitResultContinuation(ChatStateFlow flowCollector, Continuation2 continuation) {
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
