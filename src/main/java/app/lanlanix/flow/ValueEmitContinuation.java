/*
 * Frame for a suspended ArticleFlowMapper.emit call that keeps the mapper and the step label, with
 * no separate result field.
 */
package app.lanlanix.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ArticleFlowMapper.emit; the resumed result is stored in value.
 */
public final class ValueEmitContinuation extends ContinuationImpl {
    public final ArticleFlowMapper $emitter;
    public int label;
    public Object value;

    public ValueEmitContinuation(ArticleFlowMapper collector, Continuation continuation) {
        super(continuation);
        this.$emitter = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // The top bit is added after value is stored, so on re-entry emit finds both the resumed
        // outcome and the resume flag.
        this.label |= Integer.MIN_VALUE;
        return this.$emitter.emit(null, this);
    }
}
