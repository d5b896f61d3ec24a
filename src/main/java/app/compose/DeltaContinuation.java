/*
 * Resume point for DragHelpers.awaitDelta. invokeSuspend stores the result, sets the sign bit of
 * label and calls awaitDelta again with this object, whose owner, onDelta and label fields are
 * carried across calls.
 */
package app.compose;

import kotlin.jvm.functions.Function1;

public final class DeltaContinuation extends coroutine.ContinuationImpl {
    public pointer.InputScope owner;
    public Function1 onDelta;
    public Object result;
    public int label;

    public DeltaContinuation(continuation.Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DragHelpers.awaitDelta(null, 0L, null, this);
    }
}
