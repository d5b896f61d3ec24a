/*
 * Resume point for a_2.c. invokeSuspend stores the result, sets the sign bit of label and calls
 * a_2.c again with this object.
 */
package app.compose;

public final class ScrollContinuation extends coroutine.ContinuationImpl {
    public Object result;
    public int label;

    public ScrollContinuation(continuation.Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return androidx.compose.foundation.gestures.a_2.c(null, null, this);
    }
}
