/*
 * Resume point for ScrollGestureHandler.drag. invokeSuspend stores the result, sets the sign bit
 * of label and calls drag again on the owning handler with this object. onDrag, scope and delta
 * are kept in fields across calls.
 */
package app.compose;

import kotlin.jvm.functions.Function0;

public final class NestedScrollContinuation extends coroutine.ContinuationImpl {
    public Function0 onDrag;
    public Object result;
    public int label;
    public final ScrollGestureHandler owner;
    public structures.ValueQueue scope;
    public float delta;

    public NestedScrollContinuation(ScrollGestureHandler owner, coroutine.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.drag(null, null, this);
    }
}
