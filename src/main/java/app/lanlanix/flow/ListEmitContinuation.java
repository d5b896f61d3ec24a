/*
 * Suspension frame that lets ArticleFlowMapper.emit continue its list branch after a pause,
 * holding the mapper, the step label and the last resumed result.
 */
package app.lanlanix.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for ArticleFlowMapper.emit, used by one of its list-handling branches.
 */
public final class ListEmitContinuation extends ContinuationImpl {
    public final ArticleFlowMapper $emitter;
    public Object result;
    public int label;

    public ListEmitContinuation(ArticleFlowMapper collector, Continuation continuation) {
        super(continuation);
        this.$emitter = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Passing itself makes emit reuse this frame instead of starting the branch over.
        return this.$emitter.emit(null, this);
    }
}
