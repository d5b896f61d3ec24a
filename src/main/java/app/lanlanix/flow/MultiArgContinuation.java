/*
 * Minimal resume frame for ResourceRepository.sendRequest, holding only the repository, the step
 * label and the last resumed result.
 */
package app.lanlanix.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MultiArgContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResourceRepository repository;

    public MultiArgContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // All eight arguments are placeholders of the right types; on re-entry only this frame
        // matters.
        return this.repository.sendRequest(null, null, null, null, null, 0, 0, false, this);
    }
}
