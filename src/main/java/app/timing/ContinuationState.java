/*
 * Carries the resume state for a suspended Pacer.delayFor call: resuming stores the result, sets
 * the top bit of stateFlags and calls delayFor again on the parent with zero and this object.
 */
package app.timing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContinuationState extends ri.c {
    public int stateFlags;
    public final Pacer parent;
    public Pacer owner;
    public Object result;
    public long startMillis;
    public long endMillis;

    public ContinuationState(Pacer thisArg, pi.c completion) {
        super(completion);
        parent = thisArg;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return parent.delayFor(0L, this);
    }
}
