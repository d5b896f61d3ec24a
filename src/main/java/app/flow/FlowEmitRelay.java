/*
 * Continuation frame for SwitchingCollector.emit. On resumption it stores the result, sets the top
 * bit of state, and calls emit again with null and itself as the continuation.
 */
package app.flow;

import app.flow.collect.SwitchingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitRelay extends ContinuationImpl {
    public final SwitchingCollector owner;

    public FlowEmitRelay(SwitchingCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        value = o;
        state |= 0x80000000;
        return owner.emit(null,this);
    }

    public Object value;
    public int state;
}
