/*
 * Saves the step label, the resumed result and a spare value slot for
 * ResourceRepository.fetchFlagged across its suspension points.
 */
package app.lanlanix.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResourceRepository repository;
    public Object value;

    public FlagContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments only fill the signature; the marked label tells
        // fetchFlagged to continue from this frame.
        return this.repository.fetchFlagged(null, false, this);
    }
}
