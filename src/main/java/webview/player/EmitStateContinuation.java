/*
 * Continuation used when ChatStateFlow.emit suspends. On resume it records the result, marks label
 * with Integer.MIN_VALUE, and calls emit again with null and itself.
 */
package webview.player;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

import app.chatstate.ChatStateFlow;

public final class EmitStateContinuation extends ContinuationImpl {
    public final ChatStateFlow collector;
    public int label;
    public Object result;

    public EmitStateContinuation(ChatStateFlow flowCollector, Continuation2 continuation) {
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
