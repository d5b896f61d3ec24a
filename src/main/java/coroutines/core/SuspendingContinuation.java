/*
 * Continuation frame that, when resumed, stores the result, sets the sign bit of label and
 * re-enters owner.awaitSelection with itself.
 */
package coroutines.core;

import continuations.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public final CheckableOwnerA owner;
    public Object result;
    public CheckableOwnerA state;
    public int label;

    public SuspendingContinuation(CheckableOwnerA owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower label bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitSelection(this);
    }
}
