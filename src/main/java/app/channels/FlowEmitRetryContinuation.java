/*
 * A second continuation for `FlowEmitter.emit`, built the same way as the other emit continuation
 * but kept as a separate type. On resumption it records the value, sets the sign bit of `label`
 * and re-enters `emit` with itself.
 */
package app.channels;

import app.ui.listeners.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitRetryContinuation extends ContinuationImpl {
    public final FlowEmitter emitter;
    /**
     * Holds whatever the suspended call was resumed with, success value or failure.
     */
    public Object result;
    public int label;

    public FlowEmitRetryContinuation(FlowEmitter flowCollector, Continuation continuation) {
        super(continuation);
        this.emitter = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object emit;
        this.result = obj;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-entering with this object lets `emit` find `label` and `result` and carry on from its
        // saved step.
        emit = this.emitter.emit(null, this);
        return emit;
    }
}
