/*
 * Resume point for GestureHelpers.awaitGesture. invokeSuspend records the result, sets the sign
 * bit of label and calls awaitGesture again with this object, whose state and owner fields are
 * kept across calls.
 */
package app.compose;

public final class DragStateContinuation extends coroutine.ContinuationImpl {
    public pointer.InputEvent state;
    public Object result;
    public int label;
    public pointer.InputScope owner;

    public DragStateContinuation(continuation.Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return GestureHelpers.awaitGesture(null, null, this);
    }
}
