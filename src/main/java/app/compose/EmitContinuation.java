/*
 * Resume point for ValueCollector.emit. invokeSuspend stores the result, sets the sign bit of
 * label and calls emit again on the owning collector with this object, whose value field is kept
 * across calls.
 */
package app.compose;

public final class EmitContinuation extends coroutine.ContinuationImpl {
    public final ValueCollector collector;
    public Object result;
    public int label;
    public Object value;

    public EmitContinuation(ValueCollector collector, continuation.Continuation2 continuation2) {
        super(continuation2);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
