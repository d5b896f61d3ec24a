/*
 * Resume state for a suspended SwitchingCollector.emit. When resumed it keeps the incoming result,
 * ORs Integer.MIN_VALUE into label, and re-enters emit with a null item and this continuation.
 */
package webview.player;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

import app.flow.collect.SwitchingCollector;

public final class CollectStepContinuation extends ContinuationImpl {
    public final SwitchingCollector collector;
    public int label;
    public Object result;

    public CollectStepContinuation(SwitchingCollector switchingCollector, Continuation2 continuation) {
        super(continuation);
        this.collector = switchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
