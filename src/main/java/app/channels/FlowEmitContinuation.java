/*
 * Continuation for a suspending `emit` on a `FlowEmitter`. Resuming stores the delivered value,
 * flags the resumption in `label`, and calls `emit` again with this object so the call continues
 * where it stopped.
 */
package app.channels;

import app.ui.listeners.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    /**
     * The emitter whose suspended `emit` this object resumes.
     */
    public final FlowEmitter emitter;
    public Object result;
    /**
     * State index read by `emit`, with the sign bit added on each resumption.
     */
    public int label;

    public FlowEmitContinuation(FlowEmitter flowCollector, Continuation continuation) {
        super(continuation);
        this.emitter = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object emit;
        this.result = obj;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The null value is not emitted as such; the resumed call reads its saved progress from
        // this continuation.
        emit = this.emitter.emit(null, this);
        return emit;
    }
}
