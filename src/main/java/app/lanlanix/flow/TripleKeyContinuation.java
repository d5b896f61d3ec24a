/*
 * Keeps the three keys of ResourceRepository.fetchByKeys, two strings and one untyped object, plus
 * the step label and resumed result, while that call is suspended.
 */
package app.lanlanix.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TripleKeyContinuation extends ContinuationImpl {
    public String first;
    public String second;
    public Object result;
    public Object third;
    public int label;
    public final ResourceRepository repository;

    public TripleKeyContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null keys; the marked label signals that this is a resumption.
        return this.repository.fetchByKeys(null, null, null, this);
    }
}
