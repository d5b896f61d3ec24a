/*
 * Resume frame for ResourceRepository.fetchState that saves a StateRecord between suspensions,
 * together with the step label and resumed result.
 */
package app.lanlanix.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import states.StateRecord;

public final class StateContinuation extends ContinuationImpl {
    public StateRecord state;
    public Object result;
    public final ResourceRepository repository;
    public int label;

    public StateContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Both nulls are placeholders; the marked label makes fetchState reuse this frame.
        return this.repository.fetchState(null, null, this);
    }
}
