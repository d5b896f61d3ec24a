/*
 * Suspension frame for FlowSource.iterateAll that keeps the pending iterator and the resumed
 * result. On resume it sets the sign bit of labelBits and calls iterateAll again with itself.
 */
package app.render.state;

import java.util.Iterator;

import suspending.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public final FlowSource owner;
    public Object result;
    public int labelBits;

    public IteratorContinuation(FlowSource flowSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = flowSource;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.iterateAll(this);
    }
}
