/*
 * Continuation for a suspending SwitchingCollector.emit. invokeSuspend stores the resumed result,
 * sets the sign bit of label, and calls emit again with a null value so it continues from this
 * saved state.
 */
package webview.player;

import coroutines.Continuation2;

import continuations.ContinuationImpl;

import app.flow.collect.SwitchingCollector;

public final class CollectContinuation extends ContinuationImpl {
    public final SwitchingCollector collector;
    public int label;
    public Object result;

    public CollectContinuation(SwitchingCollector switchingCollector, Continuation2 continuation) {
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
