/*
 * Ties one suspended emit call to its mapper and to the caller continuation passed to the
 * superclass, which receives emit's final outcome.
 */
package app.lanlanix.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ArticleFlowMapper.emit; label and result persist across suspension
 * points.
 */
public final class EmitContinuation extends ContinuationImpl {
    public final ArticleFlowMapper $emitter;
    public Object result;
    public int label;

    public EmitContinuation(ArticleFlowMapper collector, Continuation continuation) {
        super(continuation);
        this.$emitter = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit before re-entry keeps emit from wrapping this frame in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.$emitter.emit(null, this);
    }
}
