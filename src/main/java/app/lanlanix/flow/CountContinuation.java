/*
 * Keeps the step label and resumed result for ResourceRepository.fetchCount, so that the call can
 * pick up where it suspended.
 */
package app.lanlanix.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResourceRepository repository;

    public CountContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The marked label lets fetchCount recognise this frame as one that has already started.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCount(null, this);
    }
}
